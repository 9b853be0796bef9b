/*
 * Single shared instance that writes each message to Android's debug log under the tag Logger.
 */
package logging;

import android.util.Log;

// The app's log.
public final class Logger {
    public static final Logger instance = new Logger();

    public final void log(String message) {
        Log.d("Logger", message);
    }
}

/*
 * Writes a debug line under the given tag after replacing every literal %n with the number, so 3
 * with "got %n of %n" logs "got 3 of 3".
 */
package logging;

import android.util.Log;

public final class Logging {
    // Logs the message under the tag, with the value in place of %n.
    public static void log(int value, String tag, String message) {
        Log.d(tag, message.replace("%n", String.valueOf(value)));
    }
}

/*
 * Wraps the app's single private preferences file, named after its package, and reads numbers back
 * by parsing the text stored under a key.
 */
package app.location;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences: LocationCacheLoader stores the latitude, longitude and city here, as
 * strings, and the compass reads the position back through getDouble.
 */
public final class LocationPreferences {
    public final SharedPreferences sharedPreferences;

    public LocationPreferences(Context context) {
        this.sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    // Reads a number stored as a string; the default when nothing is stored under the key.
    public final double getDouble(String key, double defaultValue) {
        String value = sharedPreferences.getString(key, null);
        // Double.parseDouble turns "21.5" into 21.5 and throws NumberFormatException on text that
        // is not a number; a value saved with putFloat rather than putString makes getString throw
        // ClassCastException.
        return value == null ? defaultValue : Double.parseDouble(value);
    }
}

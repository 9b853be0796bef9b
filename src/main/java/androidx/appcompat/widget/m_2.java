package androidx.appcompat.widget;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences: LocationCacheLoader stores the latitude, longitude and city here, as
 * strings, and the compass reads the position back through getDouble.
 */
public final class m_2 {
    public final SharedPreferences k;

    public m_2(Context context) {
        this.k = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    // Reads a number stored as a string; the default when nothing is stored under the key.
    public final double getDouble(String key, double defaultValue) {
        String value = k.getString(key, null);
        return value == null ? defaultValue : Double.parseDouble(value);
    }
}

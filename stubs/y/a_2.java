// Stand-in for AndroidX's ContextCompat.checkSelfPermission.
package y;

import android.content.Context;

public final class a_2 {
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}

/*
 * Answers whether the app runs as an instant app, and always false on releases before Android O.
 */
package app.packages;

import android.content.Context;

import platform.PlatformVersion;

public final class PackageUtils {
    // Instant apps exist from Android O.
    public static boolean isInstantApp(Context context) {
        // Because && short-circuits, the package manager's isInstantApp, added in O, is never
        // called on older releases.
        return PlatformVersion.isAtLeastO() && context.getPackageManager().isInstantApp();
    }
}

/*
 * Wraps a Context's PackageManager for package lookups and for checking whether the app calling
 * through Binder is an instant app. The two lookup methods pass their arguments on and let
 * NameNotFoundException through unchanged.
 */
package app.packages;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import platform.PlatformVersion;

public final class PackageInfoHelper {
    public final Context context;

    public PackageInfoHelper(Context context) {
        this.context = context;
    }

    public final ApplicationInfo getApplicationInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public final PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(packageName, flags);
    }

    public final boolean isCallerInstantApp() {
        // A calling UID equal to this process's UID means the caller is this app, so the local
        // context answers.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return PackageUtils.isInstantApp(this.context);
        }
        // PackageManager.isInstantApp(String) exists only from Android O; before that, or when the
        // UID has no package name, the result is false.
        if (PlatformVersion.isAtLeastO()) {
            String nameForUid = this.context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (nameForUid != null) {
                return this.context.getPackageManager().isInstantApp(nameForUid);
            }
        }
        return false;
    }
}

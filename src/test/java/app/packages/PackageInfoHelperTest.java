/*
 * Robolectric tests of PackageInfoHelper against the shadow package manager, which holds this
 * app's own package: lookups of its application and package info, the instant-app answer, and the
 * failure for an unknown name.
 */
package app.packages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PackageInfoHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final PackageInfoHelper helper = new PackageInfoHelper(app);

    @Test
    public void answersThisAppAndWhetherItIsAnInstantApp() throws Exception {
        assertEquals(app.getPackageName(), helper.getApplicationInfo(app.getPackageName(), 0).packageName);
        assertEquals(app.getPackageName(), helper.getPackageInfo(app.getPackageName(), 0).packageName);
        // False at first because the package starts without the instant flag.
        assertFalse(helper.isCallerInstantApp());
        // Setting PRIVATE_FLAG_INSTANT on the stored info with |= keeps its other flags; the next
        // call must see it, so the helper cannot settle its answer at construction.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.privateFlags |= android.content.pm.ApplicationInfo.PRIVATE_FLAG_INSTANT;
        assertTrue(helper.isCallerInstantApp());
    }

    @Test(expected = PackageManager.NameNotFoundException.class)
    public void anUnknownPackageIsNotFound() throws Exception {
        // The declared exception is the pass condition; returning normally fails the test.
        helper.getPackageInfo("no.such.package", 0);
    }
}

/*
 * Exercises PackageHelper and InstantApps under Robolectric, with packages registered in the
 * shadow package manager through install. The first test checks that the provider hands back one
 * helper per application, that label and info lookups read the installed data, that an unknown
 * package throws NameNotFoundException, and how isCallerInstantApp treats the calling uid. The
 * second shows that InstantApps keeps its first answer for an application context and answers anew
 * for a context that is its own application context.
 */
package app.packages;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;

@RunWith(RobolectricTestRunner.class)
public class PackageHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The label is set as nonLocalizedLabel, which getAppLabel returns; instant sets
     * PRIVATE_FLAG_INSTANT in the private flags, the Android flag for an instant app.
     */
    private void install(String name, String label, boolean instant) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.nonLocalizedLabel = label;
        if (instant) {
            info.applicationInfo.privateFlags |= ApplicationInfo.PRIVATE_FLAG_INSTANT;
        }
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void labelInfoAndCallerInstantCheck() throws Exception {
        install("com.example.game", "Game", false);
        install("com.example.instant", "Instant", true);
        PackageHelper helper = PackageHelperProvider.getPackageHelper(app);
        // The second call returns the very same object, not just an equal one.
        assertSame(helper, PackageHelperProvider.getPackageHelper(app));
        assertEquals("Game", helper.getAppLabel("com.example.game").toString());
        assertEquals("com.example.game", helper.getAppInfo("com.example.game", 0).packageName);
        assertEquals("com.example.game", helper.getPackageInfo("com.example.game", 0).packageName);
        assertThrows(PackageManager.NameNotFoundException.class, () -> helper.getAppInfo("com.example.none", 0));

        // a caller of another uid counts as instant when its package is; a uid without a name is not
        shadowOf(app.getPackageManager()).setNameForUid(4242, "com.example.instant");
        ShadowBinder.setCallingUid(4242);
        assertTrue(helper.isCallerInstantApp());
        ShadowBinder.setCallingUid(4343);
        assertFalse(helper.isCallerInstantApp());
        ShadowBinder.setCallingUid(Process.myUid());
        assertFalse(helper.isCallerInstantApp());
    }

    @Test
    public void instantAppAnswerIsCachedPerApplicationContext() {
        install(app.getPackageName(), "Own", true);
        assertTrue(InstantApps.isInstantApp(app));
        // Reinstalling the package as non-instant leaves the answer for app unchanged, so the
        // first result is kept.
        install(app.getPackageName(), "Own", false);
        assertTrue(InstantApps.isInstantApp(app));
        // A wrapper that returns itself as its application context counts as a different
        // application, so no earlier answer applies and the lookup reads the now non-instant
        // package afresh.
        Context other = new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                return this;
            }
        };
        assertFalse(InstantApps.isInstantApp(other));
    }
}

/*
 * Wraps the given Context's PackageManager for label, ApplicationInfo and PackageInfo lookups,
 * which throw NameNotFoundException for unknown packages, and reports whether the current binder
 * caller is an Instant App.
 */
package app.packages;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import util.BuildVersion;

public class PackageHelper {

    protected final Context context;

    public CharSequence getAppLabel(String packageName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationLabel(context.getPackageManager().getApplicationInfo(packageName, 0));
    }

    /**
     * A caller in this same process uses the cached InstantApps check; otherwise, on Oreo and
     * later, the caller's uid is resolved to a package name and PackageManager is asked, and an
     * older version or an unresolved uid gives false.
     */
    public boolean isCallerInstantApp() {
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return InstantApps.isInstantApp(context);
        }

        if (BuildVersion.isAtLeastOreo()) {
            String packageName = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (packageName != null) {
                return context.getPackageManager().isInstantApp(packageName);
            }
        }
        return false;
    }
    
    public PackageHelper(final Context context) {
        this.context = context;
    }

    public ApplicationInfo getAppInfo(final String packageName, final int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public PackageInfo getPackageInfo(final String packageName, final int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }
    
}

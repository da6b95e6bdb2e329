/*
 * Hands out one process-wide PackageHelper, built lazily on the first request from the application
 * context or, if that is null, the given one; later calls ignore their context and return that
 * same helper.
 */
package app.packages;

import android.content.Context;

public class PackageHelperProvider {
    
    private static PackageHelperProvider INSTANCE = new PackageHelperProvider();

    private PackageHelper helper = null;

    public final synchronized PackageHelper getOrCreateHelper(final Context context) {
        if (helper == null) {
            Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            helper = new PackageHelper(appContext);
        }

        return helper;
    }
    
    public static PackageHelper getPackageHelper(final Context context) {
        return INSTANCE.getOrCreateHelper(context);
    }

}

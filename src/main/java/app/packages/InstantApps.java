package app.packages;

import android.content.Context;

import util.BuildVersion;

public abstract class InstantApps {

    private static Context appContext;
    private static Boolean cachedResult;

    /**
     * Returns true if the app is running as an Instant App. The result is
     * cached for the application context it was computed for.
     */
    public static synchronized boolean isInstantApp(final Context context) {
        Context applicationContext = context.getApplicationContext();

        // The cached answer is reused only for the same application context; any other context
        // recomputes it.
        if (appContext != null && cachedResult != null &&
                appContext == applicationContext) {
            return cachedResult;
        }

        cachedResult = null;

        // Oreo and later ask the package manager. Older releases take the presence of the Instant
        // Apps runtime class as the answer.
        if (BuildVersion.isAtLeastOreo()) {
            cachedResult = applicationContext.getPackageManager().isInstantApp();
        } else {
            try {
                context.getClassLoader().loadClass(
                        "com.google.android.instantapps.supervisor.InstantAppsRuntime");
                // Indicates that the target class is present
                cachedResult = Boolean.TRUE;
            } catch (ClassNotFoundException e) {
                // Indicates that the target class is not present
                cachedResult = Boolean.FALSE;
            }
        }

        appContext = applicationContext;
        return cachedResult;
    }
}

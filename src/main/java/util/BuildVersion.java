/*
 * Reports whether the running Android SDK level is Oreo or newer.
 */
package util;

import android.os.Build;

public abstract class BuildVersion {
    public static boolean isAtLeastOreo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}

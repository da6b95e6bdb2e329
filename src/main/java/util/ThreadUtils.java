/*
 * Returns true only when called on Android's main looper thread.
 */
package util;

import android.os.Looper;

public abstract class ThreadUtils {
    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
}

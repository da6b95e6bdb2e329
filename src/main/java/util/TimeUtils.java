/*
 * Divides a time by 1000 (2500 gives 2), keeping -1 unchanged.
 */
package util;

public abstract class TimeUtils {
    public static int toSeconds(int time) {
        return time == -1 ? -1 : time / 1000;
    }
}

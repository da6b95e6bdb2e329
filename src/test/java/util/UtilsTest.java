/*
 * Checks the helpers in ArrayUtils, TimeUtils and ThreadUtils under Robolectric, which also runs
 * the test body on the thread that counts as main.
 */
package util;

import static org.junit.Assert.*;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    @Test
    public void arrayTimeAndThreadUtilities() throws InterruptedException {
        assertTrue(ArrayUtils.containsInt(new int[] {4, 2}, 2));
        assertFalse(ArrayUtils.containsInt(new int[] {4}, 2));
        assertFalse(ArrayUtils.containsInt(null, 2));
        // The "y" searched for is a different String object from the one in the array, so
        // equality, not identity, decides a match.
        assertTrue(ArrayUtils.containsObject(new Object[] {"x", new String("y")}, "y"));
        assertTrue(ArrayUtils.containsObject(new Object[] {"x", null}, null));
        // A null array gives false even when the value sought is null.
        assertFalse(ArrayUtils.containsObject(null, null));

        assertEquals(-1, TimeUtils.toSeconds(-1));
        // 2999 ms gives 2, so the remainder is cut off rather than rounded; -1 passes through
        // unchanged.
        assertEquals(2, TimeUtils.toSeconds(2999));

        assertTrue(ThreadUtils.isMainThread());
        // Starts at true, so the check below can only pass if the other thread really ran and
        // reported that it is not main.
        AtomicBoolean offMain = new AtomicBoolean(true);
        Thread thread = new Thread(() -> offMain.set(ThreadUtils.isMainThread()));
        thread.start();
        thread.join();
        assertFalse(offMain.get());
    }
}

/*
 * Robolectric tests of AdsLog, read back through ShadowLog. Long messages must come out in
 * 4000-character chunks, with the later chunks under a continuation tag. Debug and info entries
 * must appear only while the Ads tag is loggable at that level.
 */
package ads;

import static org.junit.Assert.*;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsLogTest {
    /**
     * Reduces each Ads-tagged entry to its type, tag, message length and first character, so chunk
     * boundaries can be compared without the full text.
     */
    private static List<String> logged() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.startsWith("Ads")) {
                out.add(item.type + " " + item.tag + " " + item.msg.length() + " " + item.msg.charAt(0));
            }
        }
        return out;
    }

    @Test
    public void longMessagesAreSplitInChunks() {
        // 8001 characters give chunks of 4000, 4000 and 1, and only the first keeps the plain Ads
        // tag.
        AdsLog.error("a".repeat(4000) + "b".repeat(4000) + "c");
        AdsLog.warn("d".repeat(4000));
        assertEquals(List.of(Log.ERROR + " Ads 4000 a", Log.ERROR + " Ads-cont 4000 b", Log.ERROR + " Ads-cont 1 c",
                Log.WARN + " Ads 4000 d"), logged());
    }

    @Test
    public void debugAndInfoOnlyWhenTheTagIsLoggable() {
        ShadowLog.setLoggable("Ads", Log.WARN);
        AdsLog.debug("d");
        AdsLog.info("i");
        assertTrue(logged().isEmpty());
        ShadowLog.setLoggable("Ads", Log.DEBUG);
        AdsLog.debug("d");
        assertEquals(List.of(Log.DEBUG + " Ads 1 d"), logged());
        // the caller's line is appended
        int line = new Throwable().getStackTrace()[0].getLineNumber(); AdsLog.warnWithCaller("w", null);
        // The line number is read on the same source line as the call, so it equals the caller
        // line appended after " @". Entry 1 comes after the debug entry at index 0.
        assertEquals("w @" + line, ShadowLog.getLogsForTag("Ads").get(1).msg);
    }
}

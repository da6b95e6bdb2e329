/*
 * Checks the AdOptions.Builder defaults, that each setter reaches the built options, and that
 * options already built keep their values when the builder is changed later.
 */
package app.ads;

import static org.junit.Assert.*;

import org.junit.Test;

import app.media.VideoOptions;

public class AdOptionsTest {
    @Test
    public void builderDefaultsAndSetters() {
        AdOptions defaults = new AdOptions.Builder().build();
        assertEquals(-1, defaults.getAdChoicesPlacement());
        assertEquals(0, defaults.getMediaAspect());
        assertEquals(1, defaults.getImageOrientation());
        assertFalse(defaults.getCustomControls() || defaults.getRequestMultipleImages() || defaults.getReturnUrlsForImages());
        assertNull(defaults.getVideoOptions());

        VideoOptions video = new VideoOptions();
        AdOptions.Builder builder = new AdOptions.Builder().setAdChoicesPlacement(2).setMediaAspect(3)
                .setImageOrientation(2).setCustomControls(true).setRequestMultipleImages(true)
                .setReturnUrlsForImages(true).setVideoOptions(video);
        AdOptions options = builder.build();
        // The builder is changed after build, and options must still report 3, so build has to
        // take the values at that moment.
        builder.setMediaAspect(4);
        assertEquals(2, options.getAdChoicesPlacement());
        assertEquals(3, options.getMediaAspect());
        assertEquals(2, options.getImageOrientation());
        assertTrue(options.getCustomControls() && options.getRequestMultipleImages() && options.getReturnUrlsForImages());
        // The video options are kept by reference: the same instance comes back, not a copy.
        assertSame(video, options.getVideoOptions());
    }
}

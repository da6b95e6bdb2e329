/*
 * Immutable ad-request settings built through a nested builder. Callers chain setters on Builder,
 * then build() passes the builder to the package-private constructor, which copies each setting
 * into a final field through the builder's static readers. Settings that were never set keep the
 * defaults from the Builder constructor. One builder can call build() many times, and each result
 * keeps the values the builder held at that moment.
 */
package app.ads;

import app.media.VideoOptions;

public final class AdOptions {
    private final boolean customControls;
    private final int adChoicesPlacement;
    private final int mediaAspect;
    private final boolean requestMultipleImages;
    private final int imageOrientation;

    private final VideoOptions videoOptions;
    private final boolean returnUrlsForImages;


    /**
     * Only build() calls this, and it takes a snapshot of the builder, so setters called on the
     * builder later do not change this instance. The VideoOptions reference is stored as it is,
     * not duplicated.
     */
    AdOptions(Builder builder, AccessMarker marker) {
        this.customControls = Builder.customControls(builder);
        this.adChoicesPlacement = Builder.adChoicesPlacement(builder);
        this.mediaAspect = Builder.mediaAspect(builder);
        this.requestMultipleImages = Builder.requestMultipleImages(builder);
        this.imageOrientation = Builder.imageOrientation(builder);
        this.videoOptions = Builder.videoOptions(builder);
        this.returnUrlsForImages = Builder.returnUrlsForImages(builder);
    }

    public int getImageOrientation() {
        return this.imageOrientation;
    }

    public int getAdChoicesPlacement() {
        return this.adChoicesPlacement;
    }

    public int getMediaAspect() {
        return this.mediaAspect;
    }

    /**
     * Null unless setVideoOptions was called with a value, because the builder leaves this field
     * unset.
     */
    public VideoOptions getVideoOptions() {
        return this.videoOptions;
    }

    public boolean getRequestMultipleImages() {
        return this.requestMultipleImages;
    }

    public boolean getCustomControls() {
        return this.customControls;
    }

    public final boolean getReturnUrlsForImages() {
        return this.returnUrlsForImages;
    }

    /**
     * Each setter overwrites the earlier value and returns this builder, so calls can be chained
     * and the last call for a setting wins.
     */
    public static final class Builder {
        private boolean customControls;
        private int adChoicesPlacement;
        private int mediaAspect;
        private VideoOptions videoOptions;
        private boolean requestMultipleImages;
        private int imageOrientation;
        private boolean returnUrlsForImages;

        /**
         * The outer constructor uses these static readers to pull each private setting out of a
         * builder.
         */
        static int imageOrientation(AdOptions.Builder builder) {
            return builder.imageOrientation;
        }

        static int adChoicesPlacement(AdOptions.Builder builder) {
            return builder.adChoicesPlacement;
        }

        static int mediaAspect(AdOptions.Builder builder) {
            return builder.mediaAspect;
        }

        static VideoOptions videoOptions(AdOptions.Builder builder) {
            return builder.videoOptions;
        }

        static boolean requestMultipleImages(AdOptions.Builder builder) {
            return builder.requestMultipleImages;
        }

        static boolean customControls(AdOptions.Builder builder) {
            return builder.customControls;
        }

        static boolean returnUrlsForImages(AdOptions.Builder builder) {
            return builder.returnUrlsForImages;
        }

        /**
         * Each call creates a new AdOptions from the builder's current values, and the builder
         * stays usable afterward.
         */
        public AdOptions build() {
            return new AdOptions(this, null);
        }

        public AdOptions.Builder setImageOrientation(int imageOrientation) {
            this.imageOrientation = imageOrientation;
            return this;
        }

        public AdOptions.Builder setAdChoicesPlacement(int adChoicesPlacement) {
            this.adChoicesPlacement = adChoicesPlacement;
            return this;
        }

        public AdOptions.Builder setMediaAspect(int mediaAspect) {
            this.mediaAspect = mediaAspect;
            return this;
        }

        public AdOptions.Builder setReturnUrlsForImages(boolean returnUrlsForImages) {
            this.returnUrlsForImages = returnUrlsForImages;
            return this;
        }

        public AdOptions.Builder setRequestMultipleImages(boolean requestMultipleImages) {
            this.requestMultipleImages = requestMultipleImages;
            return this;
        }

        public AdOptions.Builder setCustomControls(boolean customControls) {
            this.customControls = customControls;
            return this;
        }

        public AdOptions.Builder setVideoOptions(VideoOptions videoOptions) {
            this.videoOptions = videoOptions;
            return this;
        }

        /**
         * A build() with no setter calls therefore gives placement -1, media aspect 0, orientation
         * 1, all three flags false and null video options.
         */
        public Builder() {
            this.customControls = false;
            this.adChoicesPlacement = -1;
            this.mediaAspect = 0;
            this.requestMultipleImages = false;
            this.imageOrientation = 1;
            this.returnUrlsForImages = false;
        }
    }
}

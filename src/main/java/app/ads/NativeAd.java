/*
 * Abstract read-only view of one loaded native ad: subclasses supply each asset, and the nested
 * listener is how a loader hands a finished ad to its caller.
 */
package app.ads;

import app.media.VideoController;

import java.util.List;

public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {

        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract String getHeadline();

    public abstract List getImages();

    public abstract String getBody();

    public abstract NativeAdImage getIcon();

    public abstract String getCallToAction();

    public abstract String getAdvertiser();

    public abstract String getStore();

    public abstract String getPrice();

    public abstract Double getStarRating();

    public abstract VideoController getVideoController();

    public abstract Object getExtras();
}

package app.ads.adapter;

import a1.j_2;
import a1.k_2;

import com.unity3d.scar.adapter.common.g_2;

/**
 * Forwards ad events to listener2, which is fixed at construction, and load success also to the
 * per-load listener.
 */
public class InterstitialCallbacks extends AdListenerHolder {

    private final g_2 listener2;
    private final InterstitialAdapter adapter;

    public InterstitialCallbacks(
            g_2 listener,
            InterstitialAdapter adapter) {
        this.listener2 = listener;
        this.adapter = adapter;
    }

    /**
     * Each override calls the superclass first, then passes the event to listener2 under the
     * matching name.
     */
    private final j_2 showCallback = new j_2() {
        @Override
        public void a() {
            super.a();
            listener2.onAdClicked();
        }

        @Override
        public void b() {
            super.b();
            listener2.onAdClosed();
        }

        @Override
        public void c(a1.a_2 error) {
            super.c(error);
            listener2.onAdFailedToShow(error.a(), error.toString());
        }

        @Override
        public void d() {
            super.d();
            listener2.onAdImpression();
        }

        @Override
        public void e() {
            super.e();
            listener2.onAdOpened();
        }
    };

    private final f1.b_2 loadCallback = new f1.b_2() {
        @Override
        public void a(k_2 error) {
            super.a(error);
            listener2.onAdFailedToLoad(error.a(), error.toString());
        }

        @Override
        public void b(f1.a_2 interstitialAd) {
            super.b(interstitialAd);
            listener2.onAdLoaded();
            // The show callback is attached before the ad is stored, so events from a later show
            // reach listener2.
            interstitialAd.b(showCallback);
            adapter.setAd(interstitialAd);
            // This is the holder's per-load listener, not listener2. It is null if load was given
            // none.
            if (listener != null) {
                listener.onAdLoaded();
            }
        }
    };

    public f1.b_2 getLoadCallback() {
        return loadCallback;
    }
}

/*
 * Loads and shows interstitial ads. The constructor wraps the listener in an InterstitialCallbacks
 * holder. loadAd passes that holder's load callback to InterstitialAd.load, and on success the
 * callback stores the ad through setAd.
 */
package app.ads.adapter;

import a1.AdRequest;
import f1.InterstitialAd;

import android.app.Activity;
import android.content.Context;

import com.unity3d.scar.adapter.common.GMAAdsError;
import com.unity3d.scar.adapter.common.IAdsErrorHandler;
import com.unity3d.scar.adapter.common.IScarInterstitialAdListenerWrapper;

import adapi.AdConfig;
import adapi.AdLoadListener;
import adrequest.AdRequestFactory;

public class InterstitialAdapter extends AdapterBase {

    public InterstitialAdapter(
            Context context,
            AdRequestFactory requestFactory,
            AdConfig config,
            IAdsErrorHandler errorHandler,
            IScarInterstitialAdListenerWrapper listener) {
        super(context, config, requestFactory, errorHandler);
        listenerHolder = new InterstitialCallbacks(listener, this);
    }

    @Override
    public void show(Activity activity) {
        if(ad != null) {
            ((InterstitialAd)ad).show(activity);
        } else {
            // ad stays null until setAd is called, which the load callback does only on success,
            // so showing before a load has succeeded or after a failed load reports an
            // ad-not-loaded error instead.
            errorHandler.handleError(GMAAdsError.adNotLoadedError(config));
        }
    }

    @Override
    protected void loadAd(AdRequest request, AdLoadListener listener) {
        InterstitialAd.load(context, config.getAdUnitId(), request, ((InterstitialCallbacks)listenerHolder).getLoadCallback());
    }
}

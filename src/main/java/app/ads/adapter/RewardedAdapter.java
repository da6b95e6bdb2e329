/*
 * Loads and shows rewarded ads. The constructor wraps the listener in a RewardedCallbacks holder.
 * loadAd passes that holder's load callback to RewardedAd.load, and on success the callback stores
 * the ad through setAd.
 */
package app.ads.adapter;

import a1.AdRequest;
import l1.RewardedAd;

import android.app.Activity;
import android.content.Context;

import com.unity3d.scar.adapter.common.GMAAdsError;
import com.unity3d.scar.adapter.common.IAdsErrorHandler;
import com.unity3d.scar.adapter.common.IScarRewardedAdListenerWrapper;

import adapi.AdConfig;
import adapi.AdLoadListener;
import adrequest.AdRequestFactory;

public class RewardedAdapter extends AdapterBase {

    public RewardedAdapter(
            Context context,
            AdRequestFactory requestFactory,
            AdConfig config,
            IAdsErrorHandler errorHandler,
            IScarRewardedAdListenerWrapper listener) {
        super(context, config, requestFactory, errorHandler);
        listenerHolder= new RewardedCallbacks(listener, this);
    }

    @Override
    public void show(Activity activity) {
        if(ad != null) {
            RewardedAd rewardedAd = ((RewardedAd)ad);
            // The reward callback is passed with each show call, so the earned-reward event is
            // forwarded through RewardedCallbacks to the same wrapper listener that gets the other
            // ad events.
            rewardedAd.show(activity, ((RewardedCallbacks) listenerHolder).getRewardCallback());
        } else {
            // ad stays null until the load callback succeeds and calls setAd, so this also covers
            // a load that failed.
            errorHandler.handleError(GMAAdsError.adNotLoadedError(config));
        }
    }

    @Override
    protected void loadAd(AdRequest request, AdLoadListener listener) {
        RewardedAd.load(context, config.getAdUnitId(), request, ((RewardedCallbacks)listenerHolder).getLoadCallback());
    }
}

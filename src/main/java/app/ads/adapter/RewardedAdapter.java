package app.ads.adapter;

import a1.AdRequest;

import android.app.Activity;
import android.content.Context;

import com.unity3d.scar.adapter.common.d_2;
import com.unity3d.scar.adapter.common.h_2;

import adapi.AdConfig;
import adapi.AdLoadListener;
import adrequest.AdRequestFactory;

public class RewardedAdapter extends AdapterBase {

    public RewardedAdapter(
            Context context,
            AdRequestFactory requestFactory,
            AdConfig config,
            d_2 errorHandler,
            h_2 listener) {
        super(context, config, requestFactory, errorHandler);
        // The callbacks get this adapter so a successful load can hand the ad back through setAd.
        listenerHolder= new RewardedCallbacks(listener, this);
    }

    @Override
    public void show(Activity activity) {
        // Without a loaded ad, an error built from the config goes to errorHandler and nothing is
        // shown.
        if(ad != null) {
            l1.b_2 rewardedAd = ((l1.b_2)ad);
            // The reward callback is passed at show time, apart from the show callback attached on
            // load.
            rewardedAd.c(activity, ((RewardedCallbacks) listenerHolder).getRewardCallback());
        } else {
            errorHandler.handleError(com.unity3d.scar.adapter.common.b_2.a(config));
        }
    }

    @Override
    protected void loadAd(AdRequest request, AdLoadListener listener) {
        // The listener parameter is unused here; the holder's load callback already has it from
        // AdapterBase.load.
        l1.b_2.a(context, config.getAdUnitId(), request, ((RewardedCallbacks)listenerHolder).getLoadCallback());
    }
}

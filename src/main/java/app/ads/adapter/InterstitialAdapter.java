package app.ads.adapter;

import a1.AdRequest;

import android.app.Activity;
import android.content.Context;

import com.unity3d.scar.adapter.common.d_2;
import com.unity3d.scar.adapter.common.g_2;

import adapi.AdConfig;
import adapi.AdLoadListener;
import adrequest.AdRequestFactory;

public class InterstitialAdapter extends AdapterBase {

    public InterstitialAdapter(
            Context context,
            AdRequestFactory requestFactory,
            AdConfig config,
            d_2 errorHandler,
            g_2 listener) {
        super(context, config, requestFactory, errorHandler);
        // The callbacks get this adapter so a successful load can hand the ad back through setAd.
        listenerHolder = new InterstitialCallbacks(listener, this);
    }

    @Override
    public void show(Activity activity) {
        // Without a loaded ad, an error built from the config goes to errorHandler instead.
        if(ad != null) {
            ((f1.a_2)ad).d(activity);
        } else {
            errorHandler.handleError(com.unity3d.scar.adapter.common.b_2.a(config));
        }
    }

    @Override
    protected void loadAd(AdRequest request, AdLoadListener listener) {
        // The listener parameter is unused here; the holder's load callback already has it from
        // AdapterBase.load.
        f1.a_2.a(context, config.getAdUnitId(), request, ((InterstitialCallbacks)listenerHolder).getLoadCallback());
    }
}

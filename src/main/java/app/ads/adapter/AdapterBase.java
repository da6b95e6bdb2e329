/*
 * Base for ad adapters that share one load path. load builds a request from the config's request
 * info, stores the caller's listener in the holder the subclass supplies, then hands off to the
 * subclass's loadAd. The load callback later records the loaded ad through setAd, so show can use
 * it.
 */
package app.ads.adapter;

import a1.AdRequest;

import android.content.Context;

import com.unity3d.scar.adapter.common.IAdsErrorHandler;

import adapi.AdAdapter;
import adapi.AdConfig;
import adapi.AdLoadListener;
import adrequest.AdRequestFactory;

public abstract class AdapterBase implements AdAdapter {

    protected Context context;
    protected AdConfig config;
    protected AdRequestFactory requestFactory;
    protected IAdsErrorHandler errorHandler;
    protected Object ad;
    protected AdListenerHolder listenerHolder;

    public AdapterBase(
            final Context context,
            final AdConfig config,
            final AdRequestFactory requestFactory,
            IAdsErrorHandler errorHandler) {
        this.context = context;
        this.config = config;
        this.requestFactory = requestFactory;
        this.errorHandler = errorHandler;
    }

    public void load(final AdLoadListener listener) {
        AdRequest request = this.requestFactory.createRequest(this.config.getRequestInfo());
        // listenerHolder must be set by the subclass constructor before load is called, or this
        // line throws a NullPointerException; the listener is stored before loadAd so it is
        // already in place when the load callback fires.
        this.listenerHolder.setListener(listener);
        loadAd(request, listener);
    }

    protected abstract void loadAd(AdRequest request, AdLoadListener listener);

    public void setAd(Object ad) {
        this.ad = ad;
    }
}

/*
 * Holds one replaceable per-load listener that the ad callbacks read when an ad finishes loading.
 */
package app.ads.adapter;

import adapi.AdLoadListener;

public abstract class AdListenerHolder {

    protected AdLoadListener listener;

    public void setListener(AdLoadListener listener) {
        this.listener = listener;
    }
}

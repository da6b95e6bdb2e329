package ads;

import android.os.IInterface;

/**
 * Binder interface of the custom-rendered ad loaded listener.
 */
public interface CustomRenderedAdLoadedListener extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.ads.internal.customrenderedad.client.IOnCustomRenderedAdLoadedListener";
}

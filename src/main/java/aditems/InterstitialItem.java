/*
 * An ad item that loads an interstitial, reports when it is ready, and shows it.
 */
package aditems;

public interface InterstitialItem extends AdItem {
    void loadInterstitial();

    void showInterstitial();

    boolean isInterstitialReady();
}

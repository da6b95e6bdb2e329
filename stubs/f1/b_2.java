// Stand-in for the Google Mobile Ads SDK's InterstitialAdLoadCallback (a: failed, b: loaded); like the SDK's, each hook does nothing until overridden.
package f1;

import a1.k_2;

public class b_2 {
    public void a(k_2 error) {
    }

    public void b(a_2 interstitialAd) {
    }
}

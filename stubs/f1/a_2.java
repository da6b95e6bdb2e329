// Stand-in for the Google Mobile Ads SDK's InterstitialAd: a load answers with a loaded ad, a show reports shown, impression and dismissed.
package f1;

import android.app.Activity;
import android.content.Context;

import a1.AdRequest;
import a1.j_2;

public class a_2 {
    private j_2 callback;

    public static void a(Context context, String adUnitId, AdRequest request, b_2 loadCallback) {
        loadCallback.b(new a_2());
    }

    public void b(j_2 callback) {
        this.callback = callback;
    }

    public void d(Activity activity) {
        if (callback != null) {
            callback.e();
            callback.d();
            callback.b();
        }
    }
}

// Stand-in for the Google Mobile Ads SDK's RewardedAd: a load answers with a loaded ad, a show reports shown, impression, the reward and dismissed.
package l1;

import android.app.Activity;
import android.content.Context;

import a1.AdRequest;
import a1.j_2;
import a1.o_2;

public class b_2 {
    private j_2 callback;

    public static void a(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        loadCallback.b(new b_2());
    }

    public void b(j_2 callback) {
        this.callback = callback;
    }

    public void c(Activity activity, o_2 rewardListener) {
        if (callback != null) {
            callback.e();
            callback.d();
        }
        rewardListener.a(new a_2());
        if (callback != null) {
            callback.b();
        }
    }
}

/*
 * Tests of InterstitialAdapter and RewardedAdapter with recording listeners built by
 * java.lang.reflect.Proxy. A load followed by a show must reach the listener in a fixed order,
 * with the load callback right after onAdLoaded. A show with nothing loaded must go only to the
 * error handler and leave the listener silent.
 */
package app.ads.adapter;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.unity3d.scar.adapter.common.GMAAdsError;
import com.unity3d.scar.adapter.common.IScarInterstitialAdListenerWrapper;
import com.unity3d.scar.adapter.common.IScarRewardedAdListenerWrapper;

import adapi.AdConfig;
import adrequest.AdRequestFactory;

public class AdaptersTest {
    private final List<String> events = new ArrayList<>();
    private final List<GMAAdsError> errors = new ArrayList<>();
    private final AdConfig config = new AdConfig("unit-1", "request");

    // a listener that records the names of the calls it hears
    private <T> T recorder(Class<T> type) {
        // Each interface call is logged by name and returns null, which only works for listener
        // methods that return void or an object.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            events.add(method.getName());
            return null;
        }));
    }

    @Test
    public void loadHandsTheAdBackAndShowReportsIt() {
        // errors::add collects every error the adapter reports, so the test can assert at the end
        // that none occurred.
        InterstitialAdapter interstitial = new InterstitialAdapter(null, new AdRequestFactory(), config, errors::add, recorder(IScarInterstitialAdListenerWrapper.class));
        interstitial.load(() -> events.add("loaded"));
        interstitial.show(null);
        // The load callback runs right after onAdLoaded. The rewarded run below also expects
        // onUserEarnedReward just before onAdClosed.
        assertEquals(List.of("onAdLoaded", "loaded", "onAdOpened", "onAdImpression", "onAdClosed"), events);

        events.clear();
        RewardedAdapter rewarded = new RewardedAdapter(null, new AdRequestFactory(), config, errors::add, recorder(IScarRewardedAdListenerWrapper.class));
        rewarded.load(() -> events.add("loaded"));
        rewarded.show(null);
        assertEquals(List.of("onAdLoaded", "loaded", "onAdOpened", "onAdImpression", "onUserEarnedReward", "onAdClosed"), events);
        assertTrue(errors.isEmpty());
    }

    @Test
    public void showWithoutLoadedAdGoesToTheErrorHandler() {
        new InterstitialAdapter(null, new AdRequestFactory(), config, errors::add, recorder(IScarInterstitialAdListenerWrapper.class)).show(null);
        new RewardedAdapter(null, new AdRequestFactory(), config, errors::add, recorder(IScarRewardedAdListenerWrapper.class)).show(null);
        assertEquals(2, errors.size());
        // The error text must name the ad unit from config, "unit-1".
        assertTrue(errors.get(0).toString().contains("unit-1"));
        assertTrue(events.isEmpty());
    }
}

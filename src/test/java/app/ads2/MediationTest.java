/*
 * Robolectric tests of Android ad mediation and the platform bridge. Launching the activity stores
 * an AppBridgeImpl in PlatformBridge.appBridge. That bridge wraps a mediation manager whose items
 * are an AdMob network followed by a Unity provider, each with the activity as its context. The
 * other tests drive the bridge or single providers directly: rating and sharing intents, how often
 * interstitials show and which one, banner choice, rewarded readiness and coin rewards, and each
 * provider's ready flag across load, show and skip. Private state is read by reflection.
 */
package app.ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.raldaria.tictactoe.AndroidLauncher;
import com.raldaria.tictactoe.GameHarness;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import adcallbacks.AdCallbacks.AdRewardCallback;
import aditems.BannerItem;
import aditems.InterstitialItem;
import aditems.RewardedItem;
import admob.AdMobNetwork;
import adtypes.AdProvider;
import app.ads3.UnityAdsProvider;
import core.PlatformBridge;
import service.GameService;
import services.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class MediationTest {
    /**
     * Root folder handed to GameHarness; JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private AndroidLauncher activity;
    /**
     * The bridge the launch stored in PlatformBridge, used by the tests that drive the launched
     * app.
     */
    private AppBridge bridge;

    @Before
    public void launch() {
        // Native loading is turned off so the activity can launch under Robolectric; the rewarded
        // test turns it back on for its harness.
        GdxNativesLoader.disableNativesLoading = true;
        activity = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        // Read after setup, because running the activity's creation is what assigns the bridge.
        bridge = PlatformBridge.appBridge;
    }

    /**
     * Reads a private field declared on type, which may be a superclass of owner, as with
     * AdProvider's context.
     */
    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void launchBuildsMediationAndBridge() throws Exception {
        // The launched activity is the libGDX application that Gdx.app points at.
        assertSame(activity, Gdx.app);
        assertTrue(bridge instanceof AppBridgeImpl);
        AdManager mediation = (AdManager) field(bridge, AppBridgeImpl.class, "adManager");
        assertTrue(mediation.items.get(0) instanceof AdMobNetwork);
        assertTrue(mediation.items.get(1) instanceof UnityAdsProvider);
        // Every mediation item must carry the launched activity as its AdProvider context.
        for (Object item : mediation.items) {
            assertSame(activity, field(item, AdProvider.class, "context"));
        }
    }

    private static ResolveInfo handler() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "store";
        info.activityInfo.name = "store.Main";
        return info;
    }

    @Test
    public void rateOpensMarketElseWebAndShareSendsStoreLink() {
        // The web link doubles as the text the share intent must send.
        String web = "http://play.google.com/store/apps/details?id=" + activity.getPackageName();
        Uri market = Uri.parse("market://details?id=" + activity.getPackageName());
        // With checking on, starting an intent succeeds only if a resolver is registered for it,
        // so each rateApp call shows which URI could be opened.
        shadowOf(activity.getApplication()).checkActivities(true);
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), handler());
        // Only the web URI resolves so far, so rateApp falls back from the market link to the web
        // link.
        bridge.rateApp();
        assertEquals(Uri.parse(web), shadowOf(activity).getNextStartedActivity().getData());
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, market), handler());
        // Once the market URI resolves, rateApp prefers it.
        bridge.rateApp();
        assertEquals(market, shadowOf(activity).getNextStartedActivity().getData());

        // Checking is turned off so the chooser can start without a registered share target.
        shadowOf(activity.getApplication()).checkActivities(false);
        bridge.shareApp();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser wraps the actual send intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(web, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void everyThirdRequestShowsFirstReadyInterstitialElseLoadsAll() {
        MediatedAdManager mediation = new MediatedAdManager(activity);
        mediation.adIds.map.put("unity", -1);
        mediation.load();
        AppBridgeImpl bridge = new AppBridgeImpl(activity, mediation);
        InterstitialItem admob = (InterstitialItem) mediation.items.get(0);
        InterstitialItem unity = (InterstitialItem) mediation.items.get(1);
        // The first two requests load nothing: neither network is ready after them.
        bridge.showInterstitial();
        bridge.showInterstitial();
        assertFalse(admob.isInterstitialReady() || unity.isInterstitialReady());
        // The third request finds nothing ready and starts loading on both networks.
        bridge.showInterstitial();
        assertTrue(admob.isInterstitialReady() && unity.isInterstitialReady());
        bridge.showInterstitial();
        bridge.showInterstitial();
        bridge.showInterstitial();
        // After the sixth request the Unity interstitial has been used up, while the AdMob one is
        // still ready.
        assertTrue(admob.isInterstitialReady());
        assertFalse(unity.isInterstitialReady());
    }

    /**
     * Minimal provider whose enabled state is fixed at construction and which remembers the last
     * visibility it was given.
     */
    private static class Banner extends AdProvider implements BannerItem {
        final boolean enabled;
        boolean visible;

        Banner(boolean enabled) {
            super("banner");
            this.enabled = enabled;
        }

        @Override
        public void initialize() {
        }

        @Override
        public boolean isEnabled() {
            return enabled;
        }

        @Override
        public void setVisible(boolean visible) {
            this.visible = visible;
        }
    }

    @Test
    public void bannerVisibilityGoesToFirstEnabledBanner() {
        Banner off = new Banner(false), first = new Banner(true), second = new Banner(true);
        // Overriding loadAds replaces the real networks with the three banners, in this order.
        MediatedAdManager mediation = new MediatedAdManager(activity) {
            @Override
            protected void loadAds() {
                items.add(off);
                items.add(first);
                items.add(second);
            }
        };
        mediation.load();
        // Only first becomes visible: the disabled banner is skipped and the later enabled one is
        // not touched.
        new AppBridgeImpl(activity, mediation).setBannerVisible(true);
        assertTrue(first.visible);
        assertFalse(off.visible || second.visible);
        // Also calls setBannerVisible on the launched bridge; the test passes only if that call
        // does not throw.
        bridge.setBannerVisible(true);
    }

    @Test
    public void rewardedReadyCheckLoadsAllAndRewardReachesGame() throws Exception {
        // Native loading is turned back on before GameHarness is built, unlike in the other tests.
        GdxNativesLoader.disableNativesLoading = false;
        GameHarness game = new GameHarness(folder.getRoot());
        // Coins are read through game.call and compared before and after the rewarded shows.
        Callable<Integer> coins = () -> GameService.getInstance().getSaveGame().coins;
        int before = game.call(coins);
        AdManager mediation = (AdManager) field(bridge, AppBridgeImpl.class, "adManager");
        RewardedItem admob = (RewardedItem) mediation.items.get(0), unity = (RewardedItem) mediation.items.get(1);
        // The first ready check finds nothing ready and returns false, but it starts loading on
        // every network, so both are ready right after.
        assertFalse(bridge.checkRewardedReady());
        assertTrue(admob.isRewardedReady() && unity.isRewardedReady());
        assertTrue(bridge.checkRewardedReady());
        // Each show uses up one ready ad: the first takes the AdMob one, the second the Unity one.
        bridge.showRewarded(AdRewardCallback.COINS);
        assertFalse(admob.isRewardedReady());
        bridge.showRewarded(AdRewardCallback.COINS);
        assertFalse(unity.isRewardedReady());
        // Together the two rewards add exactly 30 coins.
        assertEquals(before + 30, (int) game.call(coins));

        unity.init(null);
        unity.showRewarded(AdRewardCallback.COINS);
        // After init(null), another rewarded show leaves the coins unchanged.
        assertEquals(before + 30, (int) game.call(coins));
        game.exit();
    }

    @Test
    public void unityReadinessFollowsLoadAndShow() throws Exception {
        // Two providers with the same name; other is used without ever loading.
        UnityAdsProvider unity = new UnityAdsProvider("unity"), other = new UnityAdsProvider("unity");
        unity.init(activity);
        unity.loadInterstitial();
        assertTrue(unity.isInterstitialReady());
        // other shows first; unity's own show then clears its ready flag.
        other.showInterstitial();
        unity.showInterstitial();
        assertFalse(unity.isInterstitialReady());

        other.init(null);
        unity.loadRewarded();
        // After other.init(null), unity's rewarded load stays not ready until unity is given the
        // activity again, so readiness depends on initialisation shared between the instances.
        assertFalse(unity.isRewardedReady());
        unity.init(activity);
        unity.loadRewarded();
        assertTrue(unity.isRewardedReady());
        // The rewarded show runs with null registered as the ads.AdManager service.
        ServiceLocator.getInstance().register(ads.AdManager.class, null);
        unity.showRewarded(AdRewardCallback.COINS);
        assertFalse(unity.isRewardedReady());

        // a skipped ad is used up too, so the next show loads a new one
        IUnityAdsShowListener shows = (IUnityAdsShowListener) field(unity, UnityAdsProvider.class, "showListener");
        // The show listener is taken from the private field so completions can be fired by hand
        // after both loads.
        unity.loadRewarded();
        unity.loadInterstitial();
        // SKIPPED completions for the rewarded and the interstitial placement must clear both
        // ready flags.
        shows.onUnityAdsShowComplete("Rewarded_Android", UnityAds.UnityAdsShowCompletionState.SKIPPED);
        shows.onUnityAdsShowComplete("Interstitial_Android", UnityAds.UnityAdsShowCompletionState.SKIPPED);
        assertFalse(unity.isRewardedReady());
        assertFalse(unity.isInterstitialReady());
    }

    @Test
    public void adMobReadinessFollowsAdaptersAndShowWithoutAdIsReported() {
        AdMobNetwork admob = new AdMobNetwork("admob");
        admob.init(activity);
        admob.showInterstitial();
        // A show before any load is logged under the AdMobNetwork tag, naming the configured
        // interstitial unit.
        assertEquals("Cannot show ad that is not loaded for ad unit YOUR_ADMOB_INTERSTITIAL_ID",
                ShadowLog.getLogsForTag("AdMobNetwork").get(0).msg);
        admob.loadInterstitial();
        // After a load the network reports ready, and the next show clears the flag.
        assertTrue(admob.isInterstitialReady());
        admob.showInterstitial();
        assertFalse(admob.isInterstitialReady());
    }
}

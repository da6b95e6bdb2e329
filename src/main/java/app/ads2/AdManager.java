/*
 * Coordinates several ad providers for the game. A subclass fills items in loadAds; load then
 * initializes each item with the host, assigns ad ids by item name, and splits the items into
 * banner, interstitial and rewarded lists sorted by priority. Each show, load and visibility
 * method walks one of these lists in that order, acting on the first ready or enabled item, or
 * asking every item to load when none is ready. release disposes the items and empties every list.
 */
package app.ads2;

import com.badlogic.gdx.utils.Array;

import java.util.Comparator;
import java.util.Iterator;

import com.badlogic.gdx.Application;
import adcallbacks.AdCallbacks.AdRewardCallback;
import aditems.AdItem;
import aditems.BannerItem;
import aditems.InterstitialItem;
import aditems.RewardedItem;
import adids.AdIdMap;

public abstract class AdManager {
    protected Application host;
    protected Array items = new Array();
    private Array banners = new Array();
    private Array interstitials = new Array();
    private Array rewardedAds = new Array();
    protected AdIdMap adIds = new AdIdMap();
    /**
     * Sorts ascending by priority: priorities 2 and 5 give 2 - 5 = -3, so the item with priority 2
     * comes first and is tried first by every show and visibility loop.
     */
    private Comparator<AdItem> priorityComparator = new Comparator<AdItem>() {
        @Override
        public int compare(AdItem first, AdItem second) {
            return first.getPriority() - second.getPriority();
        }
    };

    public AdManager(Application host) {
        this.host = host;
    }

    // Sorts every item into the lists of the ad kinds it supports.
    private void categorizeAds() {
        Iterator iterator = this.items.iterator();

        while(iterator.hasNext()) {
            AdItem item = (AdItem)iterator.next();
            if (item instanceof BannerItem) {
                this.banners.add(item);
            }

            if (item instanceof InterstitialItem) {
                this.interstitials.add(item);
            }

            if (item instanceof RewardedItem) {
                this.rewardedAds.add(item);
            }
        }

        // Sorting happens once, after every item has been added, so each list is in ascending
        // priority order; an item that implements several ad kinds sits in each matching list.
        this.banners.sort(this.priorityComparator);
        this.interstitials.sort(this.priorityComparator);
        this.rewardedAds.sort(this.priorityComparator);
    }

    private void applyAdIds() {
        Iterator iterator = this.items.iterator();

        while(iterator.hasNext()) {
            AdItem item = (AdItem)iterator.next();
            // Items with no entry under their name keep whatever ad id they already had.
            if (this.adIds.map.containsKey(item.getName())) {
                item.setAdId(this.adIds.map.get(item.getName()));
            }
        }

    }

    /**
     * Disposes every item, then empties all four lists, so any later show or load call finds no
     * items and does nothing.
     */
    public void release() {
        Iterator iterator = this.items.iterator();

        while(iterator.hasNext()) {
            AdItem item = (AdItem)iterator.next();
            item.dispose();
        }

        this.items.clear();
        this.banners.clear();
        this.interstitials.clear();
        this.rewardedAds.clear();
        this.priorityComparator = null;
    }

    protected abstract void loadAds();

    /**
     * Order matters: items must exist before they are initialized, and ids are applied before
     * categorizing. A second call appends to the existing lists without clearing them.
     */
    public final void load() {
        this.loadAds();
        Iterator iterator = this.items.iterator();

        while(iterator.hasNext()) {
            AdItem adItem = (AdItem)iterator.next();
            adItem.init(this.host);
        }

        this.applyAdIds();
        this.categorizeAds();
    }

    // Returns true if any rewarded ad is ready; otherwise asks all of them to load.
    public boolean checkRewardedReady() {
        Iterator iterator = this.rewardedAds.iterator();

        RewardedItem rewardedItem;
        // Scans in priority order and returns true at the first ready item; reaching the end
        // instead reloads every rewarded item and returns false. With an empty list it loads
        // nothing and returns false.
        do {
            if (!iterator.hasNext()) {
                iterator = this.rewardedAds.iterator();

                while(iterator.hasNext()) {
                    rewardedItem = (RewardedItem)iterator.next();
                    rewardedItem.loadRewarded();
                }

                return false;
            }

            rewardedItem = (RewardedItem)iterator.next();
        } while(!rewardedItem.isRewardedReady());

        return true;
    }

    /**
     * Unlike the fallback in checkRewardedReady, this skips items that are already ready.
     */
    public void loadRewarded() {
        Iterator iterator = this.rewardedAds.iterator();

        while(iterator.hasNext()) {
            RewardedItem rewardedItem = (RewardedItem)iterator.next();
            if (!rewardedItem.isRewardedReady()) {
                rewardedItem.loadRewarded();
            }
        }

    }

    public abstract void displayInterstitial();

    /**
     * Shows only the first ready interstitial in priority order; if none is ready, every
     * interstitial is asked to load and nothing is shown on this call.
     */
    protected void showInterstitial() {
        Iterator iterator = this.interstitials.iterator();

        while(iterator.hasNext()) {
            InterstitialItem item = (InterstitialItem)iterator.next();
            if (item.isInterstitialReady()) {
                item.showInterstitial();
                return;
            }
        }

        iterator = this.interstitials.iterator();

        while(iterator.hasNext()) {
            InterstitialItem item = (InterstitialItem)iterator.next();
            item.loadInterstitial();
        }

    }

    /**
     * Only the first enabled banner in priority order is changed; every other banner keeps its
     * current visibility.
     */
    public void setBannerVisible(boolean visible) {
        Iterator iterator = this.banners.iterator();

        while(iterator.hasNext()) {
            BannerItem item = (BannerItem)iterator.next();
            if (item.isEnabled()) {
                item.setVisible(visible);
                break;
            }
        }

    }

    /**
     * The callback goes only to the ready item that is shown; if none is ready, it is not called
     * here and every rewarded item is asked to load.
     */
    public void showRewarded(AdRewardCallback callback) {
        Iterator iterator = this.rewardedAds.iterator();

        while(iterator.hasNext()) {
            RewardedItem item = (RewardedItem)iterator.next();
            if (item.isRewardedReady()) {
                item.showRewarded(callback);
                return;
            }
        }

        iterator = this.rewardedAds.iterator();

        while(iterator.hasNext()) {
            RewardedItem item = (RewardedItem)iterator.next();
            item.loadRewarded();
        }

    }
}

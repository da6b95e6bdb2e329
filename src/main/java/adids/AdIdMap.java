package adids;

import java.util.HashMap;
import java.util.Map;

/**
 * Ad ids (priorities) by item name. Empty: every item keeps id 0, so the items keep the order
 * loadAds gives them.
 */
public class AdIdMap {
    public Map<String, Integer> map = new HashMap<>();
}

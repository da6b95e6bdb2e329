package adcallbacks;

public abstract class AdCallbacks {

    /**
     * What a watched rewarded video pays out: coins, or an undo.
     */
    public enum AdRewardCallback {
        COINS,
        UNDO
    }
}

package adtypes;

import com.badlogic.gdx.Application;

import aditems.AdItem;

/**
 * Base of the ad network items. The ad id is also the priority: a lower value comes first.
 */
public abstract class AdProvider implements AdItem {
    private final String name;
    private int adId = 0;
    /**
     * The host given to init: the game activity.
     */
    protected Object context;

    public AdProvider(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getPriority() {
        return adId;
    }

    @Override
    public void setAdId(int adId) {
        this.adId = adId;
    }

    @Override
    public void init(Application host) {
        context = host;
        initialize();
    }

    public abstract void initialize();

    @Override
    public void dispose() {
        context = null;
    }
}

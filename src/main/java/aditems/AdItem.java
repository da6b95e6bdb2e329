package aditems;

import com.badlogic.gdx.Application;

/**
 * One ad network in the mediation: named, ordered by priority, started with the host.
 */
public interface AdItem {
    String getName();

    int getPriority();

    void setAdId(int adId);

    void init(Application host);

    void dispose();
}

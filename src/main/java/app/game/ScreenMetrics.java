/*
 * Screen-derived layout values computed once from Gdx.graphics when the class is first used, so it
 * must not be touched before the graphics backend exists. Virtual width is fixed at 450 and
 * virtual height reduces to 450 times height over width. For example, a 1080x1920 screen gives a
 * virtual height of 800, a virtualScale of 2.4 and a densityScale of 0.625.
 */
package app.game;

import com.badlogic.gdx.Gdx;

public abstract class ScreenMetrics {
    public static float screenWidth = Gdx.graphics.getWidth();
    public static float screenHeight = Gdx.graphics.getHeight();
    public static final float referenceWidth = 800.0f * Gdx.graphics.getWidth() / 450.0f;
    public static float virtualWidth = 450.0f;

    public static float virtualHeight = 800.0f * Gdx.graphics.getHeight() / referenceWidth ;
    public static float virtualScale = Gdx.graphics.getWidth() / virtualWidth;

    public static float unitScale = (float)(600.0 / 960.f);
    // square root of the virtual height relative to 800, divided by 1.6
    public static float densityScale = (float) Math.sqrt(virtualHeight / 800.0f) / 1.6f;


    public static float uiScale = 1.0f;


    public static float halfVirtualWidth = virtualWidth / 2.0f;

    public static float halfVirtualHeight = virtualHeight / 2.0f;


    public static float smallMargin = (unitScale * 0.3125f);

    public static float defaultScale = 1.0f;
    public static float halfScale = 0.5f;

}

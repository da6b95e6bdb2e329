/*
 * Shared libGDX colors, built once from packed RGBA integers in a static initializer for use
 * across the game's UI.
 */
package app.game;

import com.badlogic.gdx.graphics.Color;

public abstract class Colors {
    public static final Color accentColor, highlightColor, shadowColor, dimColor;

    static {
        accentColor = new Color(0x0F0F7D6E);
        highlightColor = new Color(0x634F276E);
        shadowColor = new Color(0x202F7C6E);
        dimColor = new Color(0xFFFFFFBB);
    }
}

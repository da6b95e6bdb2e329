package data;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * Popup data carrying the skin the view is built from.
 */
public class PopupContext extends PopupData {
    public Skin skin;

    public PopupContext(Skin skin) {
        this.skin = skin;
    }
}

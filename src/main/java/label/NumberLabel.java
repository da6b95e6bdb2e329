/*
 * A Label subclass that adds no behaviour: both constructors pass their arguments straight to the
 * matching Label constructors.
 */
package label;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * The game's label for counts and percentages.
 */
public class NumberLabel extends Label {

    public NumberLabel(CharSequence text, Skin skin, String styleName) {
        super(text, skin, styleName);
    }

    public NumberLabel(CharSequence text, LabelStyle style) {
        super(text, style);
    }
}

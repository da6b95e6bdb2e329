package tables;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * A table that sizes cells relative to their actor and animates in and out by alpha and scale
 * around its centre.
 */
public class PlayerTable extends Table {

    public PlayerTable() {
        super();
    }

    public PlayerTable(Skin skin) {
        super(skin);
    }

    public Cell add(Actor actor, float relWidth) {
        return add(actor, relWidth, relWidth);
    }

    /**
     * Example: a 100x40 actor with factors 0.5 gets a 50x20 cell.
     */
    public Cell add(Actor actor, float relWidth, float relHeight) {
        return super.add(actor).size(actor.getWidth() * relWidth, actor.getHeight() * relHeight);
    }

    public void animateShow(float delay) {
        animateShow(delay, 0.4f);
    }

    public void animateHide(float delay) {
        animateHide(delay, 0.4f);
    }

    /**
     * Jumps to invisible at 10% scale, waits delay, then fades in and grows over duration.
     */
    public void animateShow(float delay, float duration) {
        setTransform(true);
        setOrigin(getWidth() / 2, getHeight() / 2);
        addAction(Actions.sequence(
                Actions.parallel(Actions.alpha(0f, 0f), Actions.scaleTo(0.1f, 0.1f, 0f)),
                Actions.alpha(0f, delay),
                Actions.parallel(Actions.alpha(1f, duration), Actions.scaleTo(1f, 1f, duration, Interpolation.swingOut))));
    }

    /**
     * Holds full alpha for delay, then fades out and shrinks to 10% over duration.
     */
    public void animateHide(float delay, float duration) {
        setTransform(true);
        setOrigin(getWidth() / 2, getHeight() / 2);
        addAction(Actions.sequence(
                Actions.alpha(1f, delay),
                Actions.parallel(Actions.alpha(0f, duration), Actions.scaleTo(0.1f, 0.1f, duration, Interpolation.swingIn))));
    }
}

/*
 * A scene2d Button drawn from its skin background that pops in and out with fade-and-scale actions
 * and changes scale while pressed. The constructor sizes the button from the background's texture
 * region times ScreenMetrics.densityScale. Press scaling starts only once animationDone is true,
 * which happens when a show or hide animation finishes or when setPressScale is called. From then
 * on, each draw calls updateScale to queue a short scale toward the press or release scale. The
 * animate methods clear animationDone and set animating until their final run action switches both
 * back.
 */
package ui;

import app.game.ScreenMetrics;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class ScaleButton extends Button {
    private float pressScaleX;
    private float pressScaleY;
    private float releaseScaleX;
    private float releaseScaleY;
    public boolean animationDone;
    public boolean animating;
    private TextureRegion region;
    private Rectangle sourceRect;
    private Vector2 tween;
    private float delay;
    private boolean released;
    private float baseWidth;
    private float lastScale;
    private float pressFactor;

    public ScaleButton(Skin skin, String name, String style) {
        super(skin, style);
        animationDone = false;
        animating = false;
        sourceRect = new Rectangle();
        tween = new Vector2();
        delay = 0.0f;
        released = false;
        lastScale = 0.0f;
        releaseScaleY = 1.0f;
        releaseScaleX = 1.0f;
        pressScaleY = 1;
        pressScaleX = 1;
        pressFactor = 0.7f;
        setName(name);

        // The background must be a SpriteDrawable or a TextureRegionDrawable; any other type fails
        // the cast.
        Drawable background = getBackground();

        if (background instanceof SpriteDrawable) {
            region = ((SpriteDrawable) background).getSprite();
        } else {
            region = ((TextureRegionDrawable) background).getRegion();
        }
        // Example: a 64 x 32 region with densityScale 2 gives a 128 x 64 button.
        setSize(region.getRegionWidth() * ScreenMetrics.densityScale, region.getRegionHeight() * ScreenMetrics.densityScale);
        invalidate();

        updateSourceRect(region);
        baseWidth = getWidth();
    }

    public void animateIn(float delay, float duration) {
        // A Group's scale only affects drawing while transform is on, and the centred origin makes
        // it grow from the middle.
        setTransform(true);
        setTouchable(Touchable.enabled);
        setOrigin(getWidth() / 2f, getHeight() / 2f);
        animationDone = false;
        animating = true;

        // Snap to transparent at a tenth of full size and stay transparent for delay seconds. Then
        // fade in over half the duration while growing back with swingOut over the whole duration.
        addAction(Actions.sequence(
                Actions.parallel(Actions.alpha(0f, 0f), Actions.scaleTo(0.10f, 0.1f, 0f)),
                Actions.alpha(0f, delay),
                Actions.parallel(Actions.alpha(1f, duration / 2f), Actions.scaleTo(1f, 1f, duration, Interpolation.swingOut)),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        animationDone = true;
                        animating = false;
                    }
                })));
    }

    @Override
    public Cell add (Actor actor) {
        // Sends plain adds through the sized overload, so each child's cell takes the child's
        // current size.
        return add(actor, 1);
    }

    public void animateHide(float delay) {
        setTransform(true);
        setTouchable(Touchable.disabled);
        setOrigin(getWidth() / 2f, getHeight() / 2f);
        animationDone = false;
        animating = true;

        // alpha(1f, delay) works as a wait that ends fully opaque; touch is already off, so the
        // button cannot be pressed while it leaves.
        addAction(Actions.sequence(Actions.alpha(1f, delay),
                Actions.parallel(Actions.alpha(0f, 0.35f), Actions.scaleTo(0.1f, 0.1f, 0.35f, Interpolation.swingIn)),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        animationDone = true;
                        animating = false;
                    }
                })));
    }

    public void animateShow(float delay) {
        setTransform(true);
        setTouchable(Touchable.enabled);
        setOrigin(getWidth() / 2f, getHeight() / 2f);
        animationDone = false;
        animating = true;

        // Same steps as animateIn, but with a fixed 0.2 s fade and a 0.35 s grow.
        addAction(Actions.sequence(
                Actions.parallel(Actions.alpha(0f, 0f), Actions.scaleTo(0.1f, 0.1f, 0f)),
                Actions.alpha(0f, delay),
                Actions.parallel(Actions.alpha(1f, 0.2f), Actions.scaleTo(1f, 1f, 0.35f, Interpolation.swingOut)),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        animationDone = true;
                        animating = false;
                    }
                })));
    }

    public void updateScale() {
        if (isPressed()) {
            setTransform(true);
            setOrigin(getWidth() / 2.0f, getHeight() / 2.0f);
            // updateScale runs on every draw, so a new 0.1 s scale action is queued each frame the
            // button is held.
            addAction(Actions.scaleTo(pressScaleX, pressScaleY, 0.1f));
        } else {
            setTransform(true);
            setOrigin(getWidth() / 2.0f, getHeight() / 2.0f);
            addAction(Actions.sequence(Actions.scaleTo(releaseScaleX, releaseScaleY, 0.1f), Actions.run(new Runnable() {
                @Override
                public void run() {
                }
            })));
        }
    }

    @Override
    public void draw(Batch batch, float alpha) {
        if (animationDone) updateScale();
        super.draw(batch, alpha);
    }

    public void setPressScale(float pressScale) {
        pressScaleX = pressScale;
        pressScaleY = pressScale;
        // Turns on press scaling in draw even if no show animation has run.
        animationDone = true;
        invalidate();
    }

    public Cell add (Actor actor, float relWidth) {
        return add(actor, relWidth, relWidth);
    }

    public Cell add (Actor actor, float relWidth, float relHeight) {
        // Example: a 40 x 20 actor added with relWidth and relHeight 1.5 gets a 60 x 30 cell.
        return super.add(actor).size(actor.getWidth() * relWidth, actor.getHeight() * relHeight);
    }

    public ScaleButton(Skin skin, String name, String style, float pressScale) {
        this(skin, name, style);
        setPressScale(pressScale);
    }

    private void updateSourceRect(TextureRegion region) {
        sourceRect.set(region.getRegionX(), region.getRegionY(), region.getRegionWidth(), region.getRegionHeight());
    }

    public void setBaseWidth(float baseWidth) {
        this.baseWidth = baseWidth;
    }
}

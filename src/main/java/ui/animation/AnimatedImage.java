/*
 * Scene2d image that owns its texture region, so it can be cropped horizontally, is sized by
 * screen density, and can fade and scale in or out. setDrawable captures the region behind the
 * skin drawable, sizes the actor to it, and records the bounds and base size that setWidthScale
 * later crops from.
 */
package ui.animation;

import app.game.ScreenMetrics;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class AnimatedImage extends Image {
    
    private TextureRegion region;
    private Rectangle bounds = new Rectangle();
    private Vector2 position = new Vector2();
    private float scaledWidth;
    private float baseWidth;
    private float baseHeight;
    private float startDelay = 0;
    private boolean animating = false;
    private float alphaOffset = 0f;
    private float minScale = 0.7f;

    /**
     * Image's skin constructor only sets the Drawable, and fields such as bounds are initialized
     * only after super returns, so the override has to run here to capture the region, size and
     * bounds.
     */
    public AnimatedImage(Skin skin, String drawableName) {
        super(skin, drawableName);
        setDrawable(skin, drawableName);        
    }
    
    /** Crops the region and the width to the given fraction of their full width. */
    public void setWidthScale(float scale) {
        // Measured from the bounds recorded at setDrawable rather than the current region width,
        // so calls don't compound: a 200-pixel region at scale 0.5 becomes 100 wide, then scale
        // 0.8 gives 160, not 80; the int cast truncates.
        scaledWidth = bounds.getWidth() * scale;
        region.setRegionWidth((int) scaledWidth);
        
        // baseWidth already includes density, so the displayed width shrinks in step with the
        // cropped region.
        this.setWidth(baseWidth * scale);
    }
    
    public void animateHide(float duration) {
        // Centering the origin makes the scale-down shrink toward the middle, using the size at
        // call time.
        setOrigin(getWidth() / 2, getHeight() / 2);
        // Holds (or fades up to) full opacity for duration, then fades out while shrinking to 10%
        // over 0.4 s; the actor stays in place at alpha 0 and scale 0.1.
        this.addAction(
                Actions.sequence(
                        Actions.alpha(1f, duration),
                        Actions.parallel(
                                Actions.alpha(0f, 0.4f),
                                Actions.scaleTo(0.1f, 0.1f, 0.4f, Interpolation.swingIn)
                        )                                
                )
        );
    }
    
    public void animateShow(float duration) {
        setOrigin(getWidth() / 2, getHeight() / 2);
        // Snaps to invisible at 10% scale, waits duration, then fades in and grows to full size
        // over 0.4 s with a swing overshoot.
        this.addAction(
                Actions.sequence(
                        Actions.parallel(
                                Actions.alpha(0f, 0f),
                                Actions.scaleTo(0.1f, 0.1f, 0f)
                        ),
                        Actions.alpha(0f, duration),
                        Actions.parallel(
                                Actions.alpha(1f, 0.4f),
                                Actions.scaleTo(1, 1, 0.4f, Interpolation.swingOut)
                        )                                
                )
        );
    }

    @Override
    public void setDrawable(Skin skin, String drawableName) {
        // The skin drawable is set first so its concrete type can be inspected.
        setDrawable(skin.getDrawable(drawableName));
        Drawable drawable = getDrawable();
        if (drawable instanceof SpriteDrawable) {
            // A Sprite is a TextureRegion, so this sprite itself is what setWidthScale crops.
            this.region = ((SpriteDrawable) drawable).getSprite();
        } else if (drawable instanceof TextureRegionDrawable) {
            // A copy of the skin's drawable and region, so setWidthScale crops this image alone.
            TextureRegionDrawable own = new TextureRegionDrawable((TextureRegionDrawable) drawable);
            // setRegion also resets the drawable's min size to the copied region's size.
            own.setRegion(this.region = new TextureRegion(own.getRegion()));
            // Restores the original min size that setRegion overwrote.
            own.setMinSize(drawable.getMinWidth(), drawable.getMinHeight());
            setDrawable(own);
        } else {
            this.region = skin.getRegion(drawableName);
        }
        // Region pixels times density: a 64x32 region at density 1.5 gives 96x48.
        this.setSize(region.getRegionWidth() * ScreenMetrics.densityScale, region.getRegionHeight() * ScreenMetrics.densityScale);
        updateBounds(region);
        
        // The uncropped size that setWidthScale scales from.
        this.baseWidth = this.getWidth();
        this.baseHeight = this.getHeight();
    }
    
    @Override
    public void setPosition(float x, float y) {
        // Only this two-argument overload records into position.
        super.setPosition(x, y);
        position.x = x;
        position.y = y;
    }
    
    private void updateBounds(final TextureRegion region) {
        bounds.set(region.getRegionX(), region.getRegionY(), region.getRegionWidth(), region.getRegionHeight());
    }

    /**
     * Replaces the full width that setWidthScale multiplies; the next setDrawable resets it.
     */
    public void setBaseWidth(float baseWidth) {
        this.baseWidth = baseWidth;
    }
    
}

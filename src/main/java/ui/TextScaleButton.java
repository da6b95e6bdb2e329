/*
 * A scene2d Button that shows a centred NumberLabel styled from a TextButtonStyle, pops in and
 * out, and shrinks while pressed. The constructors chain down to the protected one, which sets the
 * style, builds the label and sizes the button to its preferred size. Each draw picks the label's
 * font colour from the button state. Once animationDone is true, draw also runs updateScale, which
 * queues a scale action only when the pressed state changes. The show and hide animations fade to
 * the alpha last set through setColor.
 */
package ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.math.Interpolation;
import label.NumberLabel;

public class TextScaleButton extends Button {

    private final NumberLabel label;
    private TextButton.TextButtonStyle textStyle;
    private String text;
    private float pressScaleX;
    private float pressScaleY;
    private float releaseScaleX;
    private float releaseScaleY;
    private boolean animationDone;
    /**
     * Tracks whether the press scale is applied, so updateScale acts only when the pressed state
     * changes.
     */
    private boolean pressing;
    /**
     * The opacity animateShow fades to and animateHide starts from. Only setColor updates it,
     * because alpha actions write the actor's colour directly.
     */
    private float alpha;

    public TextScaleButton(String text, Skin skin, String name, String style, float fontScale, float pressScale) {
        this(text, skin, style, fontScale);
        setName(name);
        setUniformPressScale(pressScale);
    }

    public void animateHide(float delay) {
        setTransform(true);
        setTouchable(Touchable.disabled);
        setOrigin(getWidth() / 2f, getHeight() / 2f);
        animationDone = false;
        // Moves to the stored alpha over delay, which works as a hold, then fades out and shrinks
        // over 0.35 s.
        addAction(Actions.sequence(Actions.alpha(alpha, delay),
                Actions.parallel(Actions.alpha(0f, 0.35f), Actions.scaleTo(0.1f, 0.1f, 0.35f, Interpolation.swingIn)),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        animationDone = true;
                    }
        })));
    }

    public void animateShow(float delay) {
        setTransform(true);
        setTouchable(Touchable.enabled);
        setOrigin(getWidth() / 2f, getHeight() / 2f);
        animationDone = false;
        addAction(Actions.sequence(
                Actions.parallel(Actions.alpha(0f, 0f), Actions.scaleTo(0.10f, 0.1f, 0f)),
                Actions.alpha(0f, delay),
                Actions.parallel(Actions.alpha(alpha, 0.2f), Actions.scaleTo(1f, 1f, 0.35f, Interpolation.swingOut)),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        animationDone = true;
                    }
                })));
    }

    public void updateScale() {
        if (isPressed()) {
            setTransform(true);
            setOrigin(getWidth() / 2f, getHeight() / 2f);

            // Queues the shrink once per press instead of on every frame.
            if (!pressing) {
                pressing = true;
                addAction(Actions.scaleTo(pressScaleX, pressScaleY, 0.1f));
            }
        } else if (!isPressed() && pressing) {
            pressing = false;
            setOrigin(getWidth() / 2f, getHeight() / 2f);
            // On release, scale back first and only then turn transform off, so the idle button
            // draws without a transform.
            addAction(Actions.sequence(Actions.scaleTo(releaseScaleX, releaseScaleY, 0.1f), Actions.run(new Runnable() {
                @Override
                public void run() {
                    setTransform(false);
                }
            })));
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (animationDone) updateScale();
        Color fontColor;
        // Font colour priority: disabled, then pressed, then checked (checked-over while hovered),
        // then over, then the default; a null colour falls through to the next case.
        if (this.isDisabled() && textStyle.disabledFontColor != null)
            fontColor = textStyle.disabledFontColor;
        else if (this.isPressed() && textStyle.downFontColor != null) fontColor = textStyle.downFontColor;
        else if (this.isChecked() && textStyle.checkedFontColor != null)
            fontColor = (this.isOver() && textStyle.checkedOverFontColor != null) ? textStyle.checkedOverFontColor
                    : textStyle.checkedFontColor;
        else if (this.isOver() && textStyle.overFontColor != null)
            fontColor = textStyle.overFontColor;
        else fontColor = textStyle.fontColor;
        // Replaces the colour field on the label's own style object; a null result keeps the
        // previous colour.
        if (fontColor != null) label.getStyle().fontColor = fontColor;
        super.draw(batch, parentAlpha);
    }

    public void setPressScale(float pressScaleX, float pressScaleY) {
        this.pressScaleX = pressScaleX;
        this.pressScaleY = pressScaleY;
        // Lets draw run updateScale without waiting for a show animation.
        animationDone = true;
    }

    @Override
    public void setColor(Color color) {
        super.setColor(color);
        alpha = this.getColor().a;
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        // Keeps the origin centred after any resize, so press and show scaling pivot on the
        // middle.
        setOrigin(width / 2f, height / 2f);
    }

    @Override
    public void setStyle (ButtonStyle style) {
        if (style == null) throw new NullPointerException("style cannot be null");
        // Only a TextButtonStyle is accepted because draw and the label read its font and font
        // colours.
        if (!(style instanceof TextButton.TextButtonStyle)) throw new IllegalArgumentException("style must be a TextButtonStyle.");
        super.setStyle(style);
        TextButton.TextButtonStyle textStyle = (TextButton.TextButtonStyle)style;
        this.textStyle = textStyle;
        // The protected constructor calls setStyle before label is assigned, so this update is
        // skipped at that point.
        if (label != null) {
            Label.LabelStyle labelStyle = label.getStyle();
            labelStyle.font = textStyle.font;
            labelStyle.fontColor = textStyle.fontColor;
            label.setStyle(labelStyle);
        }
    }

    public TextScaleButton(String text, Skin skin, String style, float fontScale) {
        this(text, skin, style);
        label.setFontScale(fontScale);
    }

    public TextScaleButton(String text, Skin skin, String style) {
        // Looks up the named TextButtonStyle in the skin; setSkin then stores the skin on the
        // button.
        this(text, skin.get(style, TextButton.TextButtonStyle.class));
        setSkin(skin);
    }

    protected TextScaleButton(String text, TextButton.TextButtonStyle style) {
        pressScaleX = 1;
        pressScaleY = 1;
        releaseScaleX = 1;
        releaseScaleY = 1;
        animationDone = false;
        pressing = false;
        alpha = 1f;

        setStyle(style);
        this.textStyle = style;
        this.text = text;

        // The label gets its own LabelStyle, so colour changes in draw replace a field on that
        // object rather than on the button style.
        label = new NumberLabel(text, new Label.LabelStyle(style.font, style.fontColor));
        label.setAlignment(Align.center);

        add(label).expand().fill();
        // Uses the label's preferred size; the setSize override also centres the origin.
        setSize(getPrefWidth(), getPrefHeight());
        setOrigin(getWidth() / 2f, getHeight() / 2f);
    }

    public void setUniformPressScale(float pressScale) {
        setPressScale(pressScale, pressScale);
    }
}

/*
 * Builds the settings screen once handleData supplies a skin: a back button at top left, then
 * three background-choice buttons that each carry a checkmark image, with sound and music buttons
 * below them. handleData takes the skin from a PopupContext, the only type filterData accepts, and
 * then runs buildUI, so every public field is null until then.
 */
package com.raldaria.tictactoe.ui.popup.view;

import app.game.ScreenMetrics;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.mstar.engine.ui.mvp.view.PopupView;
import ui.animation.AnimatedImage;
import data.PopupContext;
import data.PopupData;
import ui.ScaleButton;
import tables.PlayerTable;

public class SettingsPopup extends PopupView {

    public ScaleButton button_back, button_sound, button_music, button_change_bg_1, button_change_bg_2, button_change_bg_3;
    public AnimatedImage image_checkmark_1, image_checkmark_2, image_checkmark_3;

    public Skin skin;

    private void buildUI() {
        setSize(ScreenMetrics.virtualWidth, ScreenMetrics.virtualHeight);
        setPosition(ScreenMetrics.halfVirtualWidth - getWidth() / 2, ScreenMetrics.halfVirtualHeight - getHeight() / 2);

        button_back = new ScaleButton(skin, "button_back", "back", 0.92f);

        button_change_bg_1 = new ScaleButton(skin, "button_change_bg_1", "change_bg_1", 0.92f);
        image_checkmark_1 = new AnimatedImage(skin, "image_checkmark");

        button_change_bg_2 = new ScaleButton(skin, "button_change_bg_2", "change_bg_2", 0.92f);
        image_checkmark_2 = new AnimatedImage(skin, "image_checkmark");

        button_change_bg_3 = new ScaleButton(skin, "button_change_bg_3", "change_bg_3", 0.92f);
        image_checkmark_3 = new AnimatedImage(skin, "image_checkmark");

        // Each checkmark sits in a cell of its own button, and the negative right and bottom
        // padding let it reach 20 units past the button's right content edge and 8 units below its
        // bottom edge.
        button_change_bg_1.add(image_checkmark_1).expand().fill().bottom().right().padRight(-20).padBottom(-8);
        button_change_bg_2.add(image_checkmark_2).expand().fill().bottom().right().padRight(-20).padBottom(-8);
        button_change_bg_3.add(image_checkmark_3).expand().fill().bottom().right().padRight(-20).padBottom(-8);

        // These buttons always start with the sound_on and music_on styles, because this method
        // reads no current setting.
        button_sound = new ScaleButton(skin, "button_sound", "sound_on", 0.92f);
        button_music = new ScaleButton(skin, "button_music", "music_on", 0.92f);

        PlayerTable t_top = new PlayerTable();
        PlayerTable t_bg = new PlayerTable();
        PlayerTable t_sound = new PlayerTable();
        PlayerTable t_main = new PlayerTable();

        t_top.add(button_back).expand().fill().top().left().padTop(25).padLeft(20);

        t_bg.add(button_change_bg_1);
        t_bg.add(button_change_bg_2).padLeft(40).padRight(40);
        t_bg.add(button_change_bg_3);

        t_sound.add(button_sound).padRight(70);
        t_sound.add(button_music);

        t_main.add(t_bg).padTop(35);
        t_main.row();
        t_main.add(t_sound).padTop(100);

        this.add(t_top).expandX().fillX();
        this.row();
        // t_main expands to take the height left below the top row, less 160 units kept free at
        // the bottom; padTop(0) adds nothing.
        this.add(t_main).expand().fill().padTop(0).padBottom(160);
    }

    @Override
    public void clearChildren() {
        super.clearChildren();
    }

    @Override
    public void handleData(PopupData data) {
        skin = ((PopupContext) data).skin;
    
        buildUI();
    }

    @Override
    public boolean filterData(PopupData data) {
        return (data instanceof PopupContext);
    }
}

/*
 * Builds the start menu: a column of single-player, two-player and settings buttons filled with
 * icon images, a bottom strip of share, shop and rate buttons, a percentage label beside the
 * single-player button, and a coins table. The column goes in as a table cell, while the bottom
 * strip, the progress label and the coins table are added as free actors with their own positions.
 * The progress label's position comes from the single-player button after a forced layout, so the
 * steps in buildUI must keep that order. handleData takes the skin from a PopupContext, the only
 * type filterData accepts, and then runs buildUI.
 */
package com.raldaria.tictactoe.ui.popup.view;

import app.game.ScreenMetrics;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.mstar.engine.ui.mvp.view.PopupView;
import com.badlogic.gdx.math.Vector2;
import ui.animation.AnimatedImage;
import data.PopupContext;
import data.PopupData;
import ui.ScaleButton;
import tables.PlayerTable;
import label.NumberLabel;

public class StartPopup extends PopupView {

    public ScaleButton button_single, button_two, button_settings, button_share, button_rate, button_shop;

    public PlayerTable table_progress;
    public NumberLabel label_progress;

    public Skin skin;
    public CoinsTable coinsTable;

    private void buildUI() {
        setSize(ScreenMetrics.virtualWidth, ScreenMetrics.virtualHeight);
        setPosition(ScreenMetrics.halfVirtualWidth - getWidth() / 2, ScreenMetrics.halfVirtualHeight - getHeight() / 2);

        button_single = new ScaleButton(skin, "button_single", "default_blue", 0.92f);
        AnimatedImage h1 = new AnimatedImage(skin, "image_human");
        AnimatedImage vs1 = new AnimatedImage(skin, "image_vs");
        AnimatedImage computer = new AnimatedImage(skin, "image_ai");
        button_single.add(h1).padLeft(2);
        button_single.add(vs1).padLeft(7).padRight(7);
        button_single.add(computer);

        button_two = new ScaleButton(skin, "button_two", "default_blue", 0.92f);
        AnimatedImage h2 = new AnimatedImage(skin, "image_human");
        AnimatedImage vs = new AnimatedImage(skin, "image_vs");
        AnimatedImage h3 = new AnimatedImage(skin, "image_human");
        button_two.add(h2);
        button_two.add(vs).padLeft(9).padRight(9);
        button_two.add(h3);

        button_settings = new ScaleButton(skin, "button_settings", "default_red", 0.92f);
        AnimatedImage image_settings = new AnimatedImage(skin, "image_settings_red");
        button_settings.add(image_settings).padTop(3);

        button_share = new ScaleButton(skin, "button_share", "share", 0.92f);
        button_shop = new ScaleButton(skin, "button_shop", "shop", 0.92f);
        button_rate = new ScaleButton(skin, "button_rate", "rate", 0.92f);

        coinsTable = new CoinsTable(skin);

        PlayerTable t_mid = new PlayerTable();
        PlayerTable t_bot = new PlayerTable();

        t_mid.add(button_single).pad(13);
        t_mid.row();
        t_mid.add(button_two).pad(13);
        t_mid.row();
        t_mid.add(button_settings).pad(13);

        t_bot.add(button_share, 0.95f).left().padLeft(20);
        t_bot.add(button_shop, 0.95f).expandX().fillX().padLeft(2).padTop(1);
        t_bot.add(button_rate, 0.95f).right().padRight(20).padBottom(4);
        // The strip spans the full width at a fixed height of 60, with its bottom edge at
        // virtualHeight / 5.5 from the popup's bottom; e.g. a height of 1100 puts it at 200.
        t_bot.setSize(ScreenMetrics.virtualWidth, 60f);
        t_bot.setPosition(0f, ScreenMetrics.virtualHeight / 5.5f);

        this.add(t_mid).expand().fill().padBottom(100);
        this.addActor(t_bot);

        // Lay out now so the single-player button's stage position is known
        layout();
        invalidate();

        table_progress = new PlayerTable();

        label_progress = new NumberLabel("0%", skin, "default_green");
        label_progress.setFontScale(0.5f);
        label_progress.setSize(80f, 40f);

        // This gives the button's bottom-left corner in stage coordinates, yet table_progress is a
        // child of this popup, so the two agree only when the popup's origin sits at the stage
        // origin.
        Vector2 v = button_single.localToStageCoordinates(new Vector2(0f, 0f));

        float w = button_single.getWidth();
        float h = button_single.getHeight();

        // Centres the 40-high label on the button's height and lifts it 4 units, e.g. a button 80
        // high gives 80/2 - 20 + 4 = 24.
        float loc_lab_y = h / 2 - label_progress.getHeight() / 2 + 4f;

        table_progress.setSize(label_progress.getPrefWidth(), label_progress.getPrefHeight());
        table_progress.add(label_progress);
        // x = v.x + w puts the label just past the button's right edge.
        table_progress.setPosition(v.x + w, v.y + loc_lab_y);

        addActor(table_progress);
        addActor(coinsTable);
    }

    @Override
    public void clearChildren() {
        super.clearChildren();
        coinsTable.clear();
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

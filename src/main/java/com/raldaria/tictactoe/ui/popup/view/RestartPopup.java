/*
 * Builds a full-screen restart dialog once handleData supplies a skin: a tinted background image
 * under a dialog that holds a close button at top right and a row of home, back and restart
 * buttons. filterData accepts only PopupContext, and handleData casts to it and then calls
 * buildUI, so the public button and table fields stay null until that call.
 */
package com.raldaria.tictactoe.ui.popup.view;

import app.game.Colors;
import app.game.ScreenMetrics;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.mstar.engine.ui.mvp.view.PopupView;
import ui.animation.AnimatedImage;
import data.PopupContext;
import data.PopupData;
import ui.ScaleButton;
import tables.PlayerTable;

public class RestartPopup extends PopupView {

    public ScaleButton button_close, button_home, button_back, button_restart;
    public PlayerTable table_dialog;
    public AnimatedImage background;

    public Skin skin;

    private void buildUI() {
        // The popup covers the whole reference area. It is then centred on (halfVirtualWidth,
        // halfVirtualHeight).
        setSize(ScreenMetrics.virtualWidth, ScreenMetrics.virtualHeight);

        setPosition(ScreenMetrics.halfVirtualWidth - getWidth() / 2, ScreenMetrics.halfVirtualHeight - getHeight() / 2);

        // Added later with addActor rather than as a cell, so it keeps this manual size; because
        // it is added before the dialog, it is drawn beneath it.
        background = new AnimatedImage(skin, "white");
        background.setColor(Colors.accentColor);
        background.setSize(ScreenMetrics.virtualWidth, ScreenMetrics.virtualHeight);

        button_close = new ScaleButton(skin, "button_close", "close", 0.92f);
        button_home = new ScaleButton(skin, "button_home", "home", 0.92f);
        button_back = new ScaleButton(skin, "button_back", "back", 0.92f);
        button_restart = new ScaleButton(skin, "button_restart", "restart", 0.92f);

        table_dialog = new PlayerTable();
        // When the table lays out, the dialog takes the size of its cell below, 380 by 320, rather
        // than this 380 by 310.
        table_dialog.setSize(380, 310);
        table_dialog.setBackground(skin.getDrawable("image_dialog_bg"));

        PlayerTable t_top = new PlayerTable();
        PlayerTable t_buttons = new PlayerTable();

        t_top.add(button_close, 0.9f).right().top().expand().fill().padTop(26).padRight(36);

        t_buttons.add(button_home).expandX().fillX().padLeft(20);
        t_buttons.add(button_back).expandX().fillX();
        t_buttons.add(button_restart).expandX().fillX().padRight(20);

        table_dialog.add(t_top).expandX().fillX();
        table_dialog.row();
        table_dialog.add(t_buttons).expand().fill().padBottom(40);

        this.addActor(background);
        this.add(table_dialog).size(380, 320).padLeft(5);
    }

    @Override
    public void clearChildren() {
        super.clearChildren();
    }

    @Override
    public void handleData(PopupData data) {
        // Casts without a check, so data must be a PopupContext, which is what filterData tests
        // for; any other PopupData type throws ClassCastException here.
        skin = ((PopupContext) data).skin;

        buildUI();
    }

    @Override
    public boolean filterData(PopupData data) {
        return (data instanceof PopupContext);
    }
}

/*
 * Builds a full-screen dialog once data arrives. handleData takes the skin from a PopupContext and
 * only then calls buildUI, so no widgets exist before the first handleData. buildUI covers the
 * virtual screen with an accent-tinted background and places a fixed-size dialog table on it. The
 * dialog holds a top row with the image_get_coins picture and a close button, and below it a video
 * button with its caption. The widgets are exposed as public fields, and this class attaches no
 * listeners to them.
 */
package com.raldaria.tictactoe.ui.popup.view;

import ui.animation.AnimatedImage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.mstar.engine.ui.mvp.view.PopupView;
import app.game.Colors;
import app.game.ScreenMetrics;
import data.PopupContext;
import data.PopupData;
import tables.PlayerTable;
import ui.ScaleButton;

public class AddCoinsPopup extends PopupView
{
    public Skin skin;
    public AnimatedImage background;
    public PlayerTable table_dialog;
    public AnimatedImage image_get_coins;
    public ScaleButton button_close;
    public ScaleButton button_video;
    public AnimatedImage image_watch_video;

    private void buildUI()
    {
        setSize(ScreenMetrics.virtualWidth, ScreenMetrics.virtualHeight);
        // The popup is as large as the reference size, so this centres it on halfVirtualWidth
        // horizontally and halfVirtualHeight vertically.
        setPosition(ScreenMetrics.halfVirtualWidth - getWidth() / 2f, ScreenMetrics.halfVirtualHeight - getHeight() / 2f);
        background = new AnimatedImage(skin, "white");
        background.setColor(Colors.accentColor);
        background.setSize(ScreenMetrics.virtualWidth, ScreenMetrics.virtualHeight);

        image_get_coins = new AnimatedImage(skin, "image_get_coins");
        button_close = new ScaleButton(skin, "button_close", "close", 0.92f);
        button_video = new ScaleButton(skin, "button_video", "video", 0.92f);
        image_watch_video = new AnimatedImage(skin, "image_watch_video");

        table_dialog = new PlayerTable();
        // The size given to this table's cell in the add() at the end (414 by 410) is what the
        // layout applies, not this setSize.
        table_dialog.setSize(404, 410);
        table_dialog.setBackground(skin.getDrawable("image_dialog_bg"));
        PlayerTable table_center = new PlayerTable();
        PlayerTable table_down = new PlayerTable();

        // The left pad is the close button's width plus 39, which roughly balances the
        // close-button cell on the right so the stretched image stays near the middle; for
        // example, a 60-wide button gives a left pad of 99.
        table_center.add(image_get_coins).expandX().fillX().padTop(65f).padLeft(button_close.getWidth() + 30 + 9f);
        // The negative top pad lifts the close button 15 units above the top edge of its row.
        table_center.add(button_close, 0.9f).padTop(-15f).padRight(36f);

        table_down.add(button_video);
        table_down.row();
        table_down.add(image_watch_video, 0.9f).padTop(5f);


        // The background is added before the dialog cell, so it comes earlier among the children
        // and is drawn underneath. Because it goes in through addActor, the table's cell layout
        // ignores it.
        addActor(background);
        table_dialog.add(table_center).top().expandX().fillX();
        table_dialog.row();
        table_dialog.add(table_down).expand().fill().padBottom(35f);
        add(table_dialog).size(414, 410).padLeft(5f);
    }

    @Override
    public void handleData(PopupData context)
    {
        skin = ((PopupContext) context).skin;
        // buildUI makes new widgets on every call and stores them in the fields. The cast needs
        // data that filterData accepted; any other PopupData type throws ClassCastException here.
        buildUI();
    }

    @Override
    public void clearChildren()
    {
        super.clearChildren();
    }

    @Override
    public boolean filterData(PopupData data)
    {
        // PopupContext is the only type handleData can cast to and read the skin from.
        return data instanceof PopupContext;
    }
}

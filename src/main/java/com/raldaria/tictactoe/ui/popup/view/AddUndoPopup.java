/*
 * Builds a full-screen dialog after handleData supplies the skin from a PopupContext. buildUI
 * tints a screen-sized background with the accent colour, then builds a dialog table. The table's
 * top row pairs the image_get_undo picture with a close button, and its lower part stacks a video
 * button over its caption. No widget exists until handleData has run.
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

public class AddUndoPopup extends PopupView  
{
    public Skin skin;
    public AnimatedImage background;
    public PlayerTable table_dialog;
    public AnimatedImage image_get_undo;
    public ScaleButton button_close;
    public ScaleButton button_video;
    public AnimatedImage image_watch_video;

    private void buildUI()
    {
        setSize(ScreenMetrics.virtualWidth, ScreenMetrics.virtualHeight);
        // The popup matches the reference size, so it is centred on halfVirtualWidth and
        // halfVirtualHeight.
        setPosition(ScreenMetrics.halfVirtualWidth - getWidth() / 2f, ScreenMetrics.halfVirtualHeight - getHeight() / 2f);
        background = new AnimatedImage(skin, "white");
        background.setColor(Colors.accentColor);
        background.setSize(ScreenMetrics.virtualWidth, ScreenMetrics.virtualHeight);

        image_get_undo = new AnimatedImage(skin, "image_get_undo");
        button_close = new ScaleButton(skin, "button_close", "close", 0.92f);
        button_video = new ScaleButton(skin, "button_video", "video", 0.92f);
        image_watch_video = new AnimatedImage(skin, "image_watch_video");

        table_dialog = new PlayerTable();
        // The cell size in the final add() (424 by 410) overrides this size when the popup lays
        // out its cells.
        table_dialog.setSize(404, 410);
        table_dialog.setBackground(skin.getDrawable("image_dialog_bg"));
        PlayerTable table_center = new PlayerTable();
        PlayerTable table_down = new PlayerTable();

        // The left pad is the close button's width plus 39, offsetting the close-button cell on
        // the right so the stretched image stays roughly centred.
        table_center.add(image_get_undo).expandX().fillX().padTop(65f).padLeft(button_close.getWidth() + 30 + 9f);
        // The negative top pad pushes the close button 15 units above its row's top edge.
        table_center.add(button_close, 0.9f).padTop(-15f).padRight(36f);

        table_down.add(button_video);
        table_down.row();
        table_down.add(image_watch_video, 0.9f).padTop(5f);


        // The background is added before the dialog table, so it is drawn below it. addActor keeps
        // it outside the cell layout at its own full-screen size.
        addActor(background);
        table_dialog.add(table_center).top().expandX().fillX();
        table_dialog.row();
        table_dialog.add(table_down).expand().fill().padBottom(35f);
        add(table_dialog).size(424, 410).padLeft(5f);
    }

    @Override
    public void handleData(PopupData context)
    {
        skin = ((PopupContext) context).skin;
        // The cast depends on data that filterData accepted; every call builds a fresh set of
        // widgets.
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
        // handleData can only cast to PopupContext, so this is the one type accepted.
        return data instanceof PopupContext;
    }
}

/*
 * Builds a full-screen yes/no dialog once handleData supplies the skin from a PopupContext. An
 * accent-tinted background covers the virtual screen, and a 380-by-260 dialog table holds the yes
 * and no buttons side by side.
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

public class BuyPopup extends PopupView
{
    public Skin skin;
    public AnimatedImage background;
    public PlayerTable table_dialog;
    public ScaleButton button_yes;
    public ScaleButton button_no;

    private void buildUI()
    {
        setSize(ScreenMetrics.virtualWidth, ScreenMetrics.virtualHeight);
        // The popup is the size of the reference screen, so this centres it on halfVirtualWidth
        // and halfVirtualHeight.
        setPosition(ScreenMetrics.halfVirtualWidth - getWidth() / 2f, ScreenMetrics.halfVirtualHeight - getHeight() / 2f);
        background = new AnimatedImage(skin, "white");
        background.setColor(Colors.accentColor);
        background.setSize(ScreenMetrics.virtualWidth, ScreenMetrics.virtualHeight);

        button_yes = new ScaleButton(skin, "button_yes", "yes", 0.92f);
        button_no = new ScaleButton(skin, "button_no", "no", 0.92f);

        table_dialog = new PlayerTable();
        table_dialog.setSize(380, 260);
        table_dialog.setBackground(skin.getDrawable("image_dialog_bg"));

        // Both cells expand and fill horizontally, so the two buttons share the dialog's spare
        // width equally.
        table_dialog.add(button_yes).expandX().fillX();
        table_dialog.add(button_no).expandX().fillX();

        // The background is added before the dialog cell, so it is drawn beneath the dialog.
        // addActor keeps it at its own full-screen size rather than a cell size.
        addActor(background);
        add(table_dialog).size(380, 260).padLeft(5f);
    }

    @Override
    public void handleData(PopupData context)
    {
        // The cast assumes filterData accepted the data; every call to buildUI creates new
        // widgets.
        skin = ((PopupContext) context).skin;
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
        // PopupContext is the only type that carries the skin handleData reads.
        return data instanceof PopupContext;
    }
}

/*
 * Builds the shop: a back button, a coins table, and a grid of five rows by four columns of items,
 * each a coloured shape image over a buy button that shows its price and a coin icon. buildUI
 * first picks a scale factor from the virtual aspect ratio and multiplies every item size, pad and
 * font scale by it. Items are appended to labels_coins, buttonGroup_buy and tables_items in grid
 * order, so clearChildren has to empty them before a rebuild, or the new items land after the old
 * ones.
 */
package com.raldaria.tictactoe.ui.popup.view;

import app.game.GameData;
import app.game.ScreenMetrics;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;
import com.mstar.engine.ui.mvp.view.PopupView;
import game.board.Shape;
import ui.animation.AnimatedImage;
import data.PopupContext;
import data.PopupData;
import ui.ScaleButton;
import tables.PlayerTable;
import label.NumberLabel;

/**
 * Shop grid of 20 items. Item k uses GameData.colorNames[k] and GameData.skinPrices[k], and
 * its buy button, label and table sit at index k of their collections.
 */
public class ShopPopup extends PopupView {

    public ScaleButton button_back;

    public ButtonGroup<ScaleButton> buttonGroup_buy = new ButtonGroup<>();
    public Array<NumberLabel> labels_coins = new Array();
    public Array<PlayerTable> tables_items = new Array();

    public Skin skin;
    public CoinsTable coinsTable;

    public float SCALE_KOEFF = 1f;

    private void buildUI() {
        setSize(ScreenMetrics.virtualWidth, ScreenMetrics.virtualHeight);
        setPosition(ScreenMetrics.halfVirtualWidth - getWidth() / 2, ScreenMetrics.halfVirtualHeight - getHeight() / 2);

        // Taller screens give larger ratios: 1.78 falls in the band above 1.6 and below 2 and
        // keeps 1.0, 1.5 gives 0.9, and exactly 2.0 gives 0.87. A ratio of 1.0 or less matches no
        // branch and leaves SCALE_KOEFF at whatever the field already holds.
        float aspectRatio = ScreenMetrics.virtualHeight / ScreenMetrics.virtualWidth;

        // Scale the item grid to the screen's aspect ratio
        if (aspectRatio >= 2f) {
            SCALE_KOEFF = 0.87f;
        } else if (aspectRatio > 1.6f) {
            SCALE_KOEFF = 1f;
        } else if (aspectRatio > 1.49f) {
            SCALE_KOEFF = 0.9f;
        } else if (aspectRatio > 1.3f) {
            SCALE_KOEFF = 0.8f;
        } else if (aspectRatio > 1.0f) {
            SCALE_KOEFF = 0.75f;
        }

        button_back = new ScaleButton(skin, "button_back", "back", 0.92f);

        coinsTable = new CoinsTable(skin);

        PlayerTable t_items = new PlayerTable();
        PlayerTable t_top = new PlayerTable();

        t_top.add(button_back).expand().fill().top().left().padTop(25).padLeft(20);

        // Shapes start at CROSS and advance with Shape.next for each item while index runs from 0
        // to 19, so GameData.colorNames and skinPrices must each have at least 20 entries.
        Shape shape = Shape.CROSS;
        int index = 0;

        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 4; j++) {
                PlayerTable table_item = new PlayerTable();

                Actor image = new AnimatedImage(skin, shape.name() + "_1");
                image.setColor(skin.getColor(GameData.colorNames[index]));

                ScaleButton button_buy = new ScaleButton(skin, "button_buy_" + index, "buy", 0.92f);
                NumberLabel label_price = new NumberLabel(GameData.skinPrices[index] + "", skin, "small_blue");
                // With SCALE_KOEFF at 0.9, the price font scale is 0.378 and the shape image below
                // is 49.5 units square.
                label_price.setFontScale(0.42f * SCALE_KOEFF);
                AnimatedImage image_coin = new AnimatedImage(skin, "image_small_coin");
                button_buy.add(label_price).padBottom(2 * SCALE_KOEFF).padLeft(5 * SCALE_KOEFF);
                button_buy.add(image_coin, 0.86f * SCALE_KOEFF).padLeft(12 * SCALE_KOEFF);

                table_item.add(image).size(55 * SCALE_KOEFF, 55 * SCALE_KOEFF).padBottom(-2 * SCALE_KOEFF);
                table_item.row();
                table_item.add(button_buy, 0.9f * SCALE_KOEFF, 0.84f * SCALE_KOEFF);
                table_item.setSize(100 * SCALE_KOEFF, 106 * SCALE_KOEFF);

                labels_coins.add(label_price);
                buttonGroup_buy.add(button_buy);
                tables_items.add(table_item);

                t_items.add(table_item).expand().fill().padLeft(4 * SCALE_KOEFF).padRight(4 * SCALE_KOEFF);

                shape = shape.next();
                index++;
            }
            // row returns the default cell for the new row, so this 4-unit top pad applies to the
            // next row of items.
            t_items.row().padTop(4 * SCALE_KOEFF);
        }

        this.add(t_top).expandX().fillX();
        this.row();
        this.add(t_items).expand().fill().padTop(25).padBottom(132);
        this.addActor(coinsTable);
    }

    @Override
    public void clearChildren() {
        super.clearChildren();
        tables_items.clear();
        labels_coins.clear();
        buttonGroup_buy.clear();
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

/*
 * Skin shop that sells skins for coins and animates the coin counter. Every click name other than
 * back, plus and the coins table is treated as a purchase of the button group's checked index.
 * buySkin remembers that index and opens BuyPresenter if the player can afford it, or
 * AddCoinsPresenter if not. afterBuySkin and afterWatchAd are public follow-ups: they update the
 * save and start the counter animation through addCoins, which onUpdate then plays over timeScale.
 * Bought skins are stored as a space-separated string of flags, where "1" marks a skin as bought.
 */
package com.raldaria.tictactoe.ui.popup.presenter;

import app.game.GameData;
import app.game.SoundPlayer;

import com.raldaria.tictactoe.ui.popup.view.ShopPopup;
import com.mstar.engine.ui.popup.presenter.PopupPresenter;

import com.badlogic.gdx.math.MathUtils;

import service.GameService;

import popup.PopupManager;

import save.SaveGame;

import data.PopupContext;

/** Skin shop popup: buying skins and animating the coin counter.

**/

public class ShopPresenter extends PopupPresenter<ShopPopup, PopupContext> {

    private float startTime = 0.1f + 0.3f;
    /**
     * coins_start, coins_end, time and addCoins together hold the state of one running counter
     * animation; addCoins is the on-off switch that onUpdate checks.
     */
    private int coins_start = 0;
    private int coins_end = 0;
    private float timeScale = 0.666f;
    private float time;
    private boolean addCoins = false;
    private SaveGame saveGame;
    /**
     * Set by buySkin and read later by afterBuySkin, so a purchase has to pass through buySkin
     * first.
     */
    private int skinToBuyIndex;


    public ShopPresenter(PopupContext data, PopupManager popupManager) {
        super(data, popupManager);

        // timeOpen is 1.65 + 0.4 = 2.05 s, long enough to cover the coins table starting to show
        // at 1.7 s.
        timeOpen = 1.65f + startTime;
        timeClose = 1.05f;

    }

    /**
     * Runs the coin counter animation for about timeScale (0.666 s). Example: from 100 to 115, at
     * time 0.333 the label shows round(107.5) = 108. Font scale pulses by 0.1 times
     * MathUtils.sinDeg(time * 270).
     */
    @Override
    public void onUpdate(float delta) {
        if(addCoins) {
            if (time < timeScale) {
                time += delta;

                // The pulse peaks at time 0.333, where sinDeg(90) is 1, and returns to 0 near
                // 0.666, where sinDeg(180) is 0.
                float t = MathUtils.sinDeg(time * 540 / 2);

                float coins = coins_start + (coins_end - coins_start) * time / timeScale;

                viewer.coinsTable.label_coins.setFontScale(viewer.coinsTable.LABEL_COINS_FONT_SCALE + 0.1f * t);
                viewer.coinsTable.label_coins.setText("" + Math.round(coins));

            } else {
                // The timer resets for the next animation, and the label settles on the exact end
                // value at its base scale.
                time = 0f;
                viewer.coinsTable.label_coins.setFontScale(viewer.coinsTable.LABEL_COINS_FONT_SCALE);
                viewer.coinsTable.label_coins.setText("" + coins_end);
                addCoins = false;
            }

        }
    }

    @Override
    public void click(String button) {
        SoundPlayer.playSoundIfEnabled();

        switch (button){
            case "button_back":
                popupManager.hidePopup(ShopPresenter.class);
                popupManager.showPopup(popupManager.lastPresenter.getClass(), data);
                break;
            case "button_plus":
                popupManager.showPopup(AddCoinsPresenter.class, data);
                break;
            case "coinsTable":
                popupManager.showPopup(AddCoinsPresenter.class, data);
                break;
            // Any name that none of the cases match is taken as a buy click and uses whichever
            // button is checked in buttonGroup_buy.
            default:
                buySkin(viewer.buttonGroup_buy.getCheckedIndex());

        }

    }

    private void buySkin(int skinToBuyIndex) {
        this.skinToBuyIndex = skinToBuyIndex;

        // Having exactly the price is enough to buy.
        if(saveGame.coins >= GameData.skinPrices[skinToBuyIndex]){
            popupManager.showPopup(BuyPresenter.class, data);
        }else{
            popupManager.showPopup(AddCoinsPresenter.class, data);
        }
    }

    @Override
    public void hide() {
        super.hide();

        viewer.button_back.animateHide( 0.0f);
        viewer.coinsTable.animateHide( 0.0f);

        // Hide iterates tables_items, while show iterates by buy-button count; item i hides at i *
        // 0.035 s, so item 4 hides at 0.14 s.
        int tablesCount = viewer.tables_items.size;
        for(int i = 0; i < tablesCount; i++){
            viewer.tables_items.get(i).animateHide(i * 0.035f + 0.0f);
        }

    }

    @Override
    public void show() {
        super.show();

        int buttonsCount = viewer.buttonGroup_buy.getButtons().size;
        for(int i = 0; i < buttonsCount; i++){
            // Item i starts at 0.7 + i * 0.04, so item 2 starts at 0.78 s.
            viewer.tables_items.get(i).animateShow(i * 0.04f + 0.3f + startTime);
        }

        viewer.button_back.animateShow(startTime + 1.1f);
        viewer.coinsTable.animateShow(startTime + 1.3f);

    }

    private void addCoins(int coins) {
        coins_start = saveGame.coins;
        coins_end = coins_start + coins;
        // The new total is saved at once; the animation only changes what the label shows. A
        // negative amount makes the counter run downward.
        saveGame.setCoins(coins_end);
        addCoins = true;

    }

    private void setButtonsBuy() {

        // A save of "0 1 0" hides buy button 1. Every listed button is also tinted with the BG_
        // colour of the saved background.
        String[] boughtSkinsStrings = saveGame.boughtSkins.split(" ");

        for(int i = 0; i < boughtSkinsStrings.length; i++){
            if(boughtSkinsStrings[i].equals("1")){
                viewer.buttonGroup_buy.getButtons().get(i).setVisible(false);
            }

            viewer.buttonGroup_buy.getButtons().get(i).setColor(viewer.skin.getColor("BG_" + saveGame.backgroundIndex));

        }

    }

    public void afterBuySkin() {
        // With "0 0 1" and skinToBuyIndex 0, the string becomes "1 0 1". It is rebuilt over the
        // button count, trimmed of its trailing space, and assigned straight to the field.
        String[] boughtSkinsStrings = saveGame.boughtSkins.split(" ");

        boughtSkinsStrings[skinToBuyIndex] = "1";

        int buttonsCount = viewer.buttonGroup_buy.getButtons().size;
        String boughtSkins = "";

        for(int i = 0; i < buttonsCount; i++){
            boughtSkins += boughtSkinsStrings[i] + " ";
        }

        saveGame.boughtSkins = boughtSkins.trim();

        viewer.buttonGroup_buy.getButtons().get(skinToBuyIndex).setVisible(false);

        // The price is deducted through addCoins as a negative amount, so the counter animates
        // down from the old balance.
        addCoins(-GameData.skinPrices[skinToBuyIndex]);

    }

    public void afterWatchAd() {
        // Each watched ad adds 15 coins and starts the counter animation.
        addCoins(15);

    }

    @Override
    protected void onData() {
        super.onData();

        saveGame = GameService.getInstance().getSaveGame();

        setButtonsBuy();

        viewer.layout();
        viewer.invalidate();

        viewer.button_back.addListener(clickListener);
        viewer.coinsTable.button_plus.addListener(clickListener);
        viewer.coinsTable.addListener(clickListener);

        int buttonsCount = viewer.buttonGroup_buy.getButtons().size;
        for(int i = 0; i < buttonsCount; i++){
            // Every buy button shares the same listener; click tells them apart only through the
            // group's checked index.
            viewer.buttonGroup_buy.getButtons().get(i).addListener(clickListener);
        }

    }

}

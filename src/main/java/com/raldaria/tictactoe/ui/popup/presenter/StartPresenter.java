/*
 * Drives the start menu: play-mode, settings, shop, share and rate buttons plus a progress label
 * and a coin counter, with clicks routed by button name to other popups or to the platform bridge.
 * onData loads the shared SaveGame, writes the progress label and registers clickListener on every
 * button. A coin reward goes through addCoins, which saves the new total at once and lets onUpdate
 * animate the counter toward it frame by frame.
 */
package com.raldaria.tictactoe.ui.popup.presenter;

import app.game.GameMode;
import app.game.SoundPlayer;

import com.raldaria.tictactoe.ui.popup.view.StartPopup;
import com.mstar.engine.ui.popup.presenter.PopupPresenter;

import service.GameService;
import core.PlatformBridge;

import model.GameView;

import com.badlogic.gdx.math.MathUtils;

import popup.PopupManager;

import save.SaveGame;

import data.PopupContext;

public class StartPresenter extends PopupPresenter<StartPopup, PopupContext> {

    private SaveGame saveGame;

    /**
     * startTime delays every show animation; it is 0 for the first showing and hide raises it to
     * 0.7s for later ones. time is the elapsed time of the coin animation.
     */
    private float startTime = 0, time;
    /**
     * addCoins sets the flag and onUpdate clears it; coins_start and coins_end are the counter's
     * animation endpoints.
     */
    private boolean addCoins = false;
    private int coins_start = 0, coins_end = 0;
    /**
     * Length in seconds of the coin count-up animation.
     */
    private float timeScale = 0.666f;

    public StartPresenter(PopupContext data, PopupManager popupManager) {
        super(data, popupManager);

        timeOpen = startTime+0.5f;
        timeClose = 0.75f;
    }

    @Override
    public void hide() {
        super.hide();
        viewer.button_single.animateHide(0);
        viewer.table_progress.animateHide(0);
        viewer.button_two.animateHide(0.1f);
        viewer.button_settings.animateHide(0.2f);
        viewer.button_share.animateHide(0.3f);
        viewer.button_shop.animateHide(0.35f);
        viewer.button_rate.animateHide(0.4f);

        viewer.coinsTable.animateHide(0);

        // Later showings wait 0.7s longer, and timeOpen grows from 0.5s to 1.7s to match.
        startTime = 0.7f;
        timeOpen = startTime + 1.0f;
    }

    @Override
    protected void onData() {
        super.onData();

        saveGame = GameService.getInstance().getSaveGame();
        setProgress(saveGame.getProgress());

        viewer.layout();
        viewer.invalidate();

        //button single game
        viewer.button_single.addListener(clickListener);
        //button two players
        viewer.button_two.addListener(clickListener);
        //button settings
        viewer.button_settings.addListener(clickListener);
        //button share
        viewer.button_share.addListener(clickListener);
        //button shop
        viewer.button_shop.addListener(clickListener);
        //button rate
        viewer.button_rate.addListener(clickListener);

        viewer.coinsTable.button_plus.addListener(clickListener);
        viewer.coinsTable.addListener(clickListener);
    }

    @Override
    public void onUpdate(float delta) {
        if(addCoins){
            // While running, the label moves linearly from coins_start to coins_end and its font
            // scale pulses: the sine of time·270° peaks at about 0.333s (+0.1 scale) and falls
            // back to 0 at 0.666s. Example: adding 15 to 40 shows 48 at that peak (47.5 rounded).
            if(time<timeScale){
                time+=delta;
                float pulse = time*540/2;
                pulse = MathUtils.sinDeg(pulse);

                float coins = coins_start+(coins_end-coins_start)*time/timeScale;

                viewer.coinsTable.label_coins.setFontScale(viewer.coinsTable.LABEL_COINS_FONT_SCALE + 0.1f*pulse);
                viewer.coinsTable.label_coins.setText(Math.round(coins)+"");
            } else {
                // The last frame snaps the label to coins_end and the normal font scale, and
                // resets time so the next reward starts from zero.
                time=0;
                viewer.coinsTable.label_coins.setFontScale(viewer.coinsTable.LABEL_COINS_FONT_SCALE);
                viewer.coinsTable.label_coins.setText(coins_end+"");
                addCoins = false;
            }
        }
    }

    private void addCoins(int count){
        // The saved total changes immediately; only the label trails behind during the animation.
        coins_start = saveGame.coins;
        coins_end = coins_start + count;
        saveGame.setCoins(coins_end);
        addCoins = true;
    }

    private void setProgress(int progress){
        float scale;
        float x;
        // Font scale and x shift are picked by digit count, e.g. 45 uses 0.47 and +23.4. The shift
        // is added to the table's current x, so each call moves it further.
        if(progress<10){
            scale = 0.51f;
            x = 22.4f;
        } else if(progress<100){
            scale = 0.47f;
            x = 23.4f;
        } else {
            scale = 0.42f;
            x = 20.0f;
        }

        viewer.label_progress.setText(progress+"%");
        viewer.label_progress.setFontScale(scale);
        viewer.table_progress.setX(viewer.table_progress.getX()+x);
    }

    @Override
    public void click(String name) {
        SoundPlayer.playSoundIfEnabled();
        switch (name) {
            case "button_rate":
                // When appBridge is null, rating here and sharing below are skipped.
                if(PlatformBridge.appBridge!=null) {
                    PlatformBridge.appBridge.rateApp();
                }
                break;
            case "button_shop":
                // Shop and settings store this presenter in lastPresenter before hiding; the play
                // buttons do not.
                popupManager.lastPresenter = this;
                popupManager.hidePopup(StartPresenter.class);
                popupManager.showPopup(ShopPresenter.class, data);
                break;
            case "button_two":
                // The mode is saved first, so withAI3 here is always false and withAI2 below
                // always true; both routes open the players popup with a new GameView.
                saveGame.setGameMode(GameMode.HUMAN_VS_HUMAN);
                popupManager.hidePopup(StartPresenter.class);
                boolean withAI3 = saveGame.gameMode == GameMode.HUMAN_VS_AI;
                GameView player = new GameView(viewer.skin, withAI3, saveGame.boardSize, saveGame.winLength);
                popupManager.showPopup(PlayersPresenter.class, player);
                break;
            case "button_single":
                saveGame.setGameMode(GameMode.HUMAN_VS_AI);
                popupManager.hidePopup(StartPresenter.class);
                boolean withAI2 = saveGame.gameMode == GameMode.HUMAN_VS_AI;
                GameView gameView2 = new GameView(viewer.skin, withAI2, saveGame.boardSize, saveGame.winLength);
                popupManager.showPopup(PlayersPresenter.class, gameView2);
                break;
            case "button_settings":
                popupManager.lastPresenter = this;
                popupManager.hidePopup(StartPresenter.class);
                popupManager.showPopup(SettingsPresenter.class, data);
                break;
            case "button_share":
                if(PlatformBridge.appBridge!=null) {
                    PlatformBridge.appBridge.shareApp();
                }
                break;
            case "button_plus":
                // The add-coins popup opens without hiding this one, and the plus button and the
                // coin table both lead to it.
                popupManager.showPopup(AddCoinsPresenter.class, data);
                break;
            case "coinsTable":
                popupManager.showPopup(AddCoinsPresenter.class, data);
                break;
        }
    }

    public void afterWatchAd(){
        // A fixed reward of 15 coins, animated by onUpdate.
        addCoins(15);
    }

    @Override
    public void show() {
        // Delays run from startTime + 0.1s to startTime + 0.55s in the order listed, with the coin
        // table last.
        super.show();
        viewer.button_single.animateShow(startTime+0.1f);
        viewer.table_progress.animateShow(startTime+0.15f);
        viewer.button_two.animateShow(startTime+0.2f);
        viewer.button_settings.animateShow(startTime+0.3f);
        viewer.button_share.animateShow(startTime+0.4f);
        viewer.button_shop.animateShow(startTime+0.45f);
        viewer.button_rate.animateShow(startTime+0.5f);

        viewer.coinsTable.animateShow(startTime+0.55f);
    }
}

/*
 * Shows the end-of-match popup from GameOverData. onData loads the saved game, records whether the
 * mode is human versus AI, and calls showResult to render the outcome and apply any reward before
 * wiring the five buttons to the shared click listener. Share and rate go through the platform app
 * bridge when one is set. Back and home hide the gameplay popup first, then after 0.3 s hide this
 * popup, build a GameView from the saved mode, board size and win length, open the skins or start
 * popup, and request an interstitial ad. Restart hides this popup and hands the restart to
 * AdManager.
 */
package com.raldaria.tictactoe.ui.popup.presenter;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import ads.AdManager;

import app.game.GameMode;
import app.game.SoundPlayer;

import game.board.PlayerType;

import service.GameService;
import core.PlatformBridge;

import app.ads2.AppBridge;

import services.ServiceLocator;

import popup.PopupManager;

import model.GameOverData;
import model.GameView;

import save.SaveGame;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Timer;
import com.raldaria.tictactoe.ui.popup.view.GameOverPopup;
import com.mstar.engine.ui.popup.presenter.PopupPresenter;

public class GameOverPresenter extends PopupPresenter<GameOverPopup, GameOverData> {

    private float startTime = 0.35f;
    private SaveGame saveGame;
    /**
     * Defaults to true but is overwritten in onData before showResult reads it.
     */
    private boolean is_vs_AI = true;

    public GameOverPresenter(GameOverData data, PopupManager popupManager) {
        super(data, popupManager);
        // timeOpen is 0.35 + 1 = 1.35 s, covering the last show animation, which starts at 1.0 s.
        timeOpen = startTime + 1f;
        timeClose = .85f;
    }

    private void addCoins(int value) {
        // Adds to the stored total, so a draw raises 10 coins to 11 and a human win raises them to
        // 13.
        saveGame.setCoins(saveGame.coins + value);
    }

    /**
     * Shows the result in both game modes; coins and progress change only against the AI. A draw
     * gives +1 coin and progress 50. A human win gives +3 coins and progress 100. An AI win gives
     * nothing.
     */
    private void showResult() {
        if (data.isDraw) {
            viewer.image_result.setDrawable(viewer.skin, "image_draw");
            // A draw has no winner, so the player image is hidden rather than given a shape.
            viewer.image_player.setVisible(false);

            if (is_vs_AI) {
                viewer.table_reward_coins.setVisible(true);
                viewer.label_reward_coins.setText("+1");
                addCoins(1);
                setProgress(50);
            }
        } else {
            viewer.image_result.setDrawable(viewer.skin, "image_win");
            viewer.image_result.setColor(viewer.skin.getColor("BLUE"));
            // The drawable name is the winner's shape enum name plus "_1", and the tint is the
            // skin color named by the winner's color enum.
            viewer.image_player.setDrawable(viewer.skin, data.winner.shape.name() + "_1");
            viewer.image_player.setColor(viewer.skin.getColor(data.winner.color.name()));

            // A win by the AI, or any win outside human-versus-AI mode, shows the result with no
            // coins and no progress change.
            if (is_vs_AI && data.winner.type == PlayerType.HUMAN) {
                viewer.table_reward_coins.setVisible(true);
                viewer.label_reward_coins.setText("+3");
                addCoins(3);
                setProgress(100);
            }
        }
    }


    @Override
    public void click(String name) {

        SoundPlayer.playSoundIfEnabled();

        switch (name) {
            case "button_share":
                AppBridge bridge = PlatformBridge.appBridge;
                // With no bridge set, the click only plays the sound.
                if (bridge != null) {
                    bridge.shareApp();
                }
                break;
            case "button_rate":
                AppBridge rateBridge = PlatformBridge.appBridge;
                if (rateBridge != null) {
                    rateBridge.rateApp();
                }
                break;
            case "button_back":
                popupManager.hidePopup(GamePlayPresenter.class);
                // Both popups close in steps: gameplay now, and this one 0.3 s later inside the
                // task.
                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        popupManager.hidePopup(GameOverPresenter.class);
                        boolean isVsAi = saveGame.gameMode == GameMode.HUMAN_VS_AI;
                        // The GameView reads saveGame when the task runs, not when the button was
                        // clicked.
                        GameView gameView = new GameView(viewer.skin, isVsAi, saveGame.boardSize, saveGame.winLength);
                        popupManager.showPopup(SkinsPresenter.class, gameView);
                        ServiceLocator.getInstance().get(AdManager.class).showInterstitial();
                    }
                }, .3f);
                break;
            case "button_restart":
                popupManager.hidePopup(GameOverPresenter.class);
                // Nothing else is shown here; the next screen is left to AdManager.restartGame.
                ServiceLocator.getInstance().get(AdManager.class).restartGame();
                break;
            case "button_home":
                popupManager.hidePopup(GamePlayPresenter.class);
                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        popupManager.hidePopup(GameOverPresenter.class);
                        boolean isVsAi = saveGame.gameMode == GameMode.HUMAN_VS_AI;
                        GameView gameView = new GameView(viewer.skin, isVsAi, saveGame.boardSize, saveGame.winLength);
                        popupManager.showPopup(StartPresenter.class, gameView);
                        ServiceLocator.getInstance().get(AdManager.class).showInterstitial();
                    }
                }, .3f);
                break;
        }
    }

    @Override
    protected void onData() {
        super.onData();
        saveGame = GameService.getInstance().getSaveGame();
        // Must come before showResult, whose reward branches depend on this flag.
        is_vs_AI = saveGame.gameMode == GameMode.HUMAN_VS_AI;

        showResult();

        viewer.layout();
        viewer.invalidate();

        viewer.button_home.addListener(clickListener);
        viewer.button_back.addListener(clickListener);
        viewer.button_restart.addListener(clickListener);
        viewer.button_share.addListener(clickListener);
        viewer.button_rate.addListener(clickListener);

        // The background starts fully transparent; show fades it up to 0.3.
        viewer.background.addAction(sequence(alpha(.43f), parallel(alpha(0, .0f))));
        viewer.background.setTouchable(Touchable.enabled);

    }

    @Override
    public void onUpdate(float deltaTime) {

    }

    @Override
    public void show() {
        super.show();

        // Staggered starts: home at 0.45 s, back at 0.5 s, restart at 0.55 s, the result at 0.65
        // s, the reward row at 0.85 s, share at 0.95 s and rate at 1.0 s.
        viewer.button_home.animateShow(startTime + .1f);
        viewer.button_back.animateShow(startTime + .15f);
        viewer.button_restart.animateShow(startTime + .2f);
        viewer.table_result.animateShow(startTime + .3f);
        viewer.table_reward_coins.animateShow(startTime + .5f);
        viewer.button_share.animateShow(startTime + .6f);
        viewer.button_rate.animateShow(startTime + .65f);

        viewer.background.addAction(sequence(alpha(.0f), parallel(alpha(.3f, .5f))));
    }

    @Override
    public void hide() {
        super.hide();
        // Exit runs top to bottom from 0 to 0.5 s, with a 0.5 s background fade, ending within the
        // 0.85 s timeClose.
        viewer.button_home.animateHide(.0f);
        viewer.button_back.animateHide(.05f);
        viewer.button_restart.animateHide(.1f);
        viewer.table_result.animateHide(.2f);
        viewer.table_reward_coins.animateHide(.3f);
        viewer.button_share.animateHide(.4f);
        viewer.button_rate.animateHide(.5f);
        viewer.background.addAction(sequence(alpha(.3f), parallel(alpha(0.f, .5f))));
    }

    private void setProgress(int value) {
        // Sets an absolute value, not an increment, so a draw always stores 50 and a human win
        // stores 100.
        saveGame.setLevelProgress(value);
    }
}

/*
 * A dialog over gameplay that offers close, restart, back to skins, or home. Back and home hide
 * both this popup and GamePlayPresenter, open the skins or start popup, and then request an
 * interstitial from AdManager. Restart hides only this popup and hands the restart to AdManager.
 * onData tints the dialog and the dimming overlay from the saved background index, registers the
 * listeners, and starts the overlay fully transparent. show fades the overlay from 0 up to 0.43
 * alpha over 0.5 s, and hide fades it back down.
 */
package com.raldaria.tictactoe.ui.popup.presenter;

import app.game.Colors;
import app.game.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.raldaria.tictactoe.ui.popup.view.RestartPopup;
import com.mstar.engine.ui.popup.presenter.PopupPresenter;

import service.GameService;

import services.ServiceLocator;

import popup.PopupManager;

import save.SaveGame;

import ads.AdManager;

import data.PopupContext;

/** Popup offering to restart the game,
 * to go back to the skins or to return to the home page.
 * **/

public class RestartPresenter extends PopupPresenter<RestartPopup, PopupContext> {

    /**
     * Base delay of 0.4 s, added to show delays and to timeOpen.
     */
    private float startTime = 0.35f + 0.05f;

    private SaveGame saveGame;


    public RestartPresenter(PopupContext data, PopupManager popupManager) {
        super(data, popupManager);

        // timeOpen is 0.65 + 0.4 = 1.05 s, and the last button (close) starts showing at 0.7 s.
        timeOpen = 0.65f + startTime;
        timeClose = 0.55f;

    }


    @Override
    public void onUpdate(float delta) {


    }

    @Override
    public void click(String button) {
        SoundPlayer.playSoundIfEnabled();

        switch (button){
            // Close hides only this dialog and leaves the game popup underneath in place.
            case "button_close":
                popupManager.hidePopup(RestartPresenter.class);
                break;
            case "button_back":
                // Leaving for skins or home also removes the gameplay popup, so it does not remain
                // behind the new screen.
                popupManager.hidePopup(GamePlayPresenter.class);
                popupManager.hidePopup(RestartPresenter.class);
                popupManager.showPopup(SkinsPresenter.class, data);
                // The interstitial is requested after the next popup has been asked to show.
                ServiceLocator.getInstance().get(AdManager.class).showInterstitial();
                break;
            case "button_home":
                popupManager.hidePopup(GamePlayPresenter.class);
                popupManager.hidePopup(RestartPresenter.class);
                popupManager.showPopup(StartPresenter.class, data);
                ServiceLocator.getInstance().get(AdManager.class).showInterstitial();
                break;
            case "button_restart":
                popupManager.hidePopup(RestartPresenter.class);
                // Restart goes through AdManager instead of the popup manager, and the gameplay
                // popup is not hidden here.
                ServiceLocator.getInstance().get(AdManager.class).restartGame();
                break;

        }

    }

    @Override
    public void hide() {
        super.hide();

        viewer.button_close.animateHide( 0.05f);
        viewer.button_home.animateHide( 0.05f);
        viewer.button_back.animateHide( 0.1f);
        viewer.button_restart.animateHide( 0.15f);
        viewer.table_dialog.animateHide( 0.2f, 0.6f);

        // Snaps the overlay to 0.43 alpha, then fades it to 0 over 0.5 s; the parallel wraps only
        // that single fade.
        viewer.background.addAction(Actions.sequence(
                Actions.alpha(0.43f),
                Actions.parallel(
                        Actions.alpha(0f, 0.5f)
                )
        ));

    }

    @Override
    public void show() {
        super.show();

        viewer.table_dialog.animateShow( startTime + 0.0f, 0.6f);
        viewer.button_home.animateShow( startTime + 0.1f);
        viewer.button_back.animateShow( startTime + 0.15f);
        viewer.button_restart.animateShow( startTime + 0.2f);
        viewer.button_close.animateShow( startTime + 0.3f);

        // The reverse of hide: start from 0 and fade up to the 0.43 dimming over 0.5 s.
        viewer.background.addAction(Actions.sequence(
                Actions.alpha(0f),
                Actions.parallel(
                        Actions.alpha(0.43f, 0.5f)
                )
        ));

    }

    /**
     * The colour is looked up in the skin by name, so index 2 reads "BG_2".
     */
    private void setDialogColor(int bgID) {
        viewer.table_dialog.setColor(viewer.skin.getColor("BG_" + bgID));
	}

    /**
     * Only indexes 1 to 3 change the overlay colour; any other index leaves its current colour as
     * it is.
     */
    private void setBackgroundColor(int bgID) {
	    // Tints the fading background overlay to match the chosen background

        switch (bgID){
            case 1:
                viewer.background.setColor(Colors.accentColor);
                break;
            case 2:
                viewer.background.setColor(Colors.highlightColor);
                break;
            case 3:
                viewer.background.setColor(Colors.shadowColor);
                break;

        }

    }

    @Override
    protected void onData() {
        super.onData();

        saveGame = GameService.getInstance().getSaveGame();

        // The dialog and the overlay both follow the same saved background index.
        setDialogColor(saveGame.backgroundIndex);
        setBackgroundColor(saveGame.backgroundIndex);

        viewer.layout();
        viewer.invalidate();

        viewer.button_close.addListener(clickListener);
        viewer.button_home.addListener(clickListener);
        viewer.button_back.addListener(clickListener);
        viewer.button_restart.addListener(clickListener);

        viewer.background.addListener(clickListener);
        // Sets 0.43 and then fades to 0 with zero duration, so the overlay starts invisible until
        // show fades it in.
        viewer.background.addAction(Actions.sequence(
                Actions.alpha(0.43f),
                Actions.parallel(
                        Actions.alpha(0f, 0f)
                )
        ));
        // Makes the overlay itself receive touches, and those touches go to the clickListener
        // added just above.
        viewer.background.setTouchable(Touchable.enabled);


    }

}

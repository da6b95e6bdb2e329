/*
 * Drives a purchase confirmation popup. onData reads the saved game, tints the dialog and
 * background from its backgroundIndex, and attaches the shared click listener to both buttons and
 * the background. show and hide play staggered entry and exit animations. A click on yes hides the
 * popup and, 0.4 s later, calls afterBuySkin on the open ShopPresenter; a click on no only hides
 * the popup.
 */
package com.raldaria.tictactoe.ui.popup.presenter;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import app.game.Colors;
import app.game.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Timer;
import com.raldaria.tictactoe.ui.popup.view.BuyPopup;
import com.mstar.engine.ui.popup.presenter.PopupPresenter;

import service.GameService;

import popup.PopupManager;

import save.SaveGame;

import data.PopupContext;

public class BuyPresenter extends PopupPresenter<BuyPopup, PopupContext> {

    /**
     * Base delay for the show animations; timeOpen below adds 0.8 s to it, giving 1.2 s.
     */
    private float startTime = 0.4f;
    private SaveGame saveGame;

    public BuyPresenter(PopupContext data, PopupManager popupManager) {
        super(data, popupManager);
        timeOpen = startTime + .8f;
        timeClose = .55f;
    }


    /**
     * Only indexes 1 to 3 map to a color; any other index leaves the background color unchanged.
     */
    private void setBackgroundColor(int colorScheme) {
        switch (colorScheme) {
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
    public void click(String name) {

        SoundPlayer.playSoundIfEnabled();

        switch (name) {
            case "button_yes":
                popupManager.hidePopup(BuyPresenter.class);
                // The shop callback is deferred 0.4 s on the libGDX Timer, so it runs after this
                // popup has started hiding.
                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        ShopPresenter shopPresenter = (ShopPresenter) popupManager.findPopup(ShopPresenter.class);
                        shopPresenter.afterBuySkin();
                    }
                }, .4f);
                break;
            case "button_no":
                popupManager.hidePopup(BuyPresenter.class);
                break;
        }
    }

    @Override
    protected void onData() {
        super.onData();

        saveGame = GameService.getInstance().getSaveGame();
        // The dialog color comes from the skin key "BG_" plus the index, so index 2 reads "BG_2".
        setDialogColor(saveGame.backgroundIndex);
        setBackgroundColor(saveGame.backgroundIndex);

        viewer.layout();
        viewer.invalidate();

        viewer.button_yes.addListener(clickListener);
        viewer.button_no.addListener(clickListener);
        // The background shares the listener, but click acts only on the two button names; any
        // other name just plays the sound.
        viewer.background.addListener(clickListener);

        // Sets alpha to 0.43 and then immediately to 0, so the background stays invisible until
        // show fades it in.
        viewer.background.addAction(sequence(alpha(.43f), parallel(alpha(0, .0f))));
        viewer.background.setTouchable(Touchable.enabled);

    }

    @Override
    public void onUpdate(float deltaTime) {

    }

    @Override
    public void show() {
        super.show();
        // Timeline: the dialog starts at 0.4 s and runs for 0.6 s, yes starts at 0.75 s, no at
        // 0.85 s, and the background fades from 0 to 0.43 over 0.5 s.
        viewer.table_dialog.animateShow(startTime + 0, .6f);
        viewer.button_yes.animateShow(startTime + .35f);
        viewer.button_no.animateShow(startTime + .45f);
        viewer.background.addAction(sequence(alpha(0), parallel(alpha(.43f, .5f))));
    }

    @Override
    public void hide() {
        super.hide();
        // The exit order reverses the entry: yes at 0.05 s, no at 0.1 s, the dialog at 0.2 s, with
        // the background fading out over 0.5 s, inside the 0.55 s timeClose.
        viewer.button_yes.animateHide(.05f);
        viewer.button_no.animateHide(.1f);
        viewer.table_dialog.animateHide(.2f, .6f);
        viewer.background.addAction(sequence(alpha(.43f), parallel(alpha(0, .5f))));
    }

    private void setDialogColor(int colorScheme) {
        viewer.table_dialog.setColor(viewer.skin.getColor("BG_" + colorScheme));
    }
}

/*
 * Runs a popup that offers coins in return for watching a rewarded video ad. onData colors the
 * dialog and backdrop from the saved background index, wires the shared click listener and leaves
 * the backdrop transparent. show and hide then stagger the entrance and exit animations from that
 * state. click either closes the popup or starts the ad: through the AdManager stage on desktop,
 * or through PlatformBridge.appBridge elsewhere, both tagged with the COINS reward callback.
 */
package com.raldaria.tictactoe.ui.popup.presenter;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import popup.PopupManager;

import app.game.Colors;
import app.game.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.raldaria.tictactoe.ui.popup.view.AddCoinsPopup;
import com.mstar.engine.ui.popup.presenter.PopupPresenter;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

import service.GameService;
import core.PlatformBridge;

import adcallbacks.AdCallbacks.AdRewardCallback;

import app.ads2.AppBridge;

import save.SaveGame;

import ads.AdManager;

import data.PopupContext;

public class AddCoinsPresenter extends PopupPresenter<AddCoinsPopup, PopupContext> {

    public AddCoinsPresenter(PopupContext context, PopupManager popupManager) {
        super(context, popupManager);
        // startTime already holds 0.2 here because field initializers run as soon as super
        // returns, so the inherited timeOpen becomes 1.1 seconds.
        timeOpen = startTime + 0.9f;
        timeClose = 0.65f;
    }

    /**
     * Base delay added to each show animation; the dialog starts at 0.2 s and the close button
     * last at 0.75 s.
     */
    private float startTime = 0.2f;
    private SaveGame saveGame;

    @Override
    protected void onData() {
        super.onData();
        saveGame = GameService.getInstance().getSaveGame();
        // One saved index drives both colors, so the dialog and backdrop always follow the same
        // theme.
        setDialogColor(saveGame.backgroundIndex);
        setBackgroundColor(saveGame.backgroundIndex);
        viewer.layout();
        viewer.invalidate();
        viewer.button_close.addListener(clickListener);
        viewer.button_video.addListener(clickListener);
        viewer.background.addListener(clickListener);
        // Both alpha steps take no time, so the backdrop ends at 0 and stays invisible until show
        // fades it up to 0.43 over half a second.
        viewer.background.addAction(sequence(alpha(0.43f), parallel(alpha(0f, 0f))));
        viewer.background.setTouchable(Touchable.enabled);
    }

    @Override
    public void show() {
        super.show();
        viewer.table_dialog.animateShow(startTime + 0f, 0.6f);
        viewer.image_get_coins.animateShow(startTime + 0.2f);
        viewer.button_video.animateShow(startTime + 0.35f);
        viewer.image_watch_video.animateShow(startTime + 0.45f);
        viewer.button_close.animateShow(startTime + 0.55f);
        viewer.background.addAction(sequence(alpha(0), parallel(alpha(0.43f, 0.5f))));
    }

    @Override
    public void hide() {
        super.hide();
        viewer.button_close.animateHide(0f);
        viewer.image_get_coins.animateHide(0f);
        viewer.button_video.animateHide(0.1f);
        viewer.image_watch_video.animateHide(0.15f);
        viewer.table_dialog.animateHide(0.3f, 0.6f);

        viewer.background.addAction(sequence(alpha(0.43f), parallel(alpha(0, 0.5f))));
    }

    @Override
    public void click(String which) {
        SoundPlayer.playSoundIfEnabled();

        switch (which) {
            case "button_close":
                popupManager.hidePopup(AddCoinsPresenter.class);
                break;
            case "button_video":
                // On desktop the popup closes and the request goes straight to AdManager, with no
                // readiness check.
                if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
                    popupManager.hidePopup(AddCoinsPresenter.class);
                    AdManager adManager = (AdManager) popupManager.getStage(AdManager.class);
                    adManager.showRewarded(AdRewardCallback.COINS);
                } else {
                    // Elsewhere the popup closes only if the bridge exists and reports a rewarded
                    // ad ready; otherwise the tap just plays the sound and the popup stays open.
                    AppBridge appBridge = PlatformBridge.appBridge;
                    if (appBridge != null && appBridge.checkRewardedReady()) {
                        popupManager.hidePopup(AddCoinsPresenter.class);
                        PlatformBridge.appBridge.showRewarded(AdRewardCallback.COINS);
                    }
                }
                break;
        }
    }

    /**
     * Schemes 1 to 3 pick a shared color; any other value leaves the backdrop color unchanged.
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
    public void onUpdate(float delta) {

    }

    private void setDialogColor(int scheme) {
        // Skin color looked up by name, so scheme 2 reads "BG_2".
        viewer.table_dialog.setColor(viewer.skin.getColor("BG_" + scheme));
    }
}

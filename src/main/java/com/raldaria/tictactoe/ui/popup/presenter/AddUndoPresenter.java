/*
 * Runs a popup that offers extra undos in return for watching a rewarded video ad. onData takes
 * the theme colors from the saved background index, attaches the shared click listener and sets
 * the backdrop transparent. show and hide stagger the widgets in and out from there. In click, the
 * close button hides the popup and the video button requests an ad with the UNDO reward callback:
 * on desktop via the AdManager stage, on other platforms via PlatformBridge.appBridge.
 */
package com.raldaria.tictactoe.ui.popup.presenter;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import popup.PopupManager;

import app.game.Colors;
import app.game.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.raldaria.tictactoe.ui.popup.view.AddUndoPopup;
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

public class AddUndoPresenter extends PopupPresenter<AddUndoPopup, PopupContext> {

    public AddUndoPresenter(PopupContext context, PopupManager popupManager) {
        super(context, popupManager);
        // Field initializers run right after super, so startTime is 0.2 here and timeOpen comes to
        // 1.1 s, with timeClose at 0.65 s.
        timeOpen = startTime + 0.9f;
        timeClose = 0.65f;
    }

    /**
     * Offset for all show timings: the dialog at 0.2 s, the undo image at 0.4 s, the close button
     * at 0.75 s.
     */
    private float startTime = 0.2f;
    private SaveGame saveGame;

    @Override
    protected void onData() {
        super.onData();
        saveGame = GameService.getInstance().getSaveGame();
        // Dialog and backdrop read the same index, keeping them on one theme.
        setDialogColor(saveGame.backgroundIndex);
        setBackgroundColor(saveGame.backgroundIndex);
        viewer.layout();
        viewer.invalidate();
        viewer.button_close.addListener(clickListener);
        viewer.button_video.addListener(clickListener);
        viewer.background.addListener(clickListener);
        // Zero-length alpha steps leave the backdrop at 0 until show fades it to 0.43 over 0.5 s.
        viewer.background.addAction(sequence(alpha(0.43f), parallel(alpha(0f, 0f))));
        viewer.background.setTouchable(Touchable.enabled);
    }

    @Override
    public void show() {
        super.show();
        viewer.table_dialog.animateShow(startTime + 0f, 0.6f);
        viewer.image_get_undo.animateShow(startTime + 0.2f);
        viewer.button_video.animateShow(startTime + 0.35f);
        viewer.image_watch_video.animateShow(startTime + 0.45f);
        viewer.button_close.animateShow(startTime + 0.55f);
        viewer.background.addAction(sequence(alpha(0), parallel(alpha(0.43f, 0.5f))));
    }

    @Override
    public void hide() {
        super.hide();
        viewer.button_close.animateHide(0f);
        viewer.image_get_undo.animateHide(0f);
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
                popupManager.hidePopup(AddUndoPresenter.class);
                break;
            case "button_video":
                // Desktop closes the popup and asks AdManager for the ad without checking
                // readiness first.
                if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
                    popupManager.hidePopup(AddUndoPresenter.class);
                    AdManager adManager = (AdManager) popupManager.getStage(AdManager.class);
                    adManager.showRewarded(AdRewardCallback.UNDO);
                } else {
                    AppBridge appBridge = PlatformBridge.appBridge;
                    // Other platforms close the popup only when a bridge is present and a rewarded
                    // ad is ready; if not, the popup remains and only the sound plays.
                    if (appBridge != null && appBridge.checkRewardedReady()) {
                        popupManager.hidePopup(AddUndoPresenter.class);
                        PlatformBridge.appBridge.showRewarded(AdRewardCallback.UNDO);
                    }
                }
                break;
        }
    }

    /**
     * Only schemes 1, 2 and 3 change the backdrop; other values keep its current color.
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
        // Builds the skin color name from the scheme, e.g. 3 becomes "BG_3".
        viewer.table_dialog.setColor(viewer.skin.getColor("BG_" + scheme));
    }
}

/*
 * Applies the background choice, sound toggle and music toggle, writes each change to SaveGame,
 * and reflects it in checkmarks and button styles. onData loads the save and sets the checkmark
 * and both toggle styles to match it before any listener is added. Each click either updates one
 * setting and its widget, or reopens whichever presenter popupManager.lastPresenter holds. The
 * chosen background index is also forwarded to AdManager.setBackgroundIndex. show and hide stagger
 * the buttons with fixed delays.
 */
package com.raldaria.tictactoe.ui.popup.presenter;

import app.game.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.raldaria.tictactoe.ui.popup.view.SettingsPopup;
import com.mstar.engine.ui.popup.presenter.PopupPresenter;

import service.GameService;

import services.ServiceLocator;

import popup.PopupManager;

import save.SaveGame;

import ads.AdManager;

import data.PopupContext;

// Settings popup: background choice, sound and music toggles

public class SettingsPresenter extends PopupPresenter<SettingsPopup, PopupContext> {

    /**
     * Base delay of 0.4 s, added to show delays and to timeOpen.
     */
    private float startTime = 0.1f + 0.3f;
    private SaveGame saveGame;


    public SettingsPresenter(PopupContext data, PopupManager popupManager) {
        super(data, popupManager);

        // timeOpen is 0.8 + 0.4 = 1.2 s, and the last show (back) starts at 0.85 s.
        timeOpen = 0.8f + startTime;
        timeClose = 0.7f;

    }


    @Override
    public void onUpdate(float delta) {

    }

    @Override
    public void click(String button) {
        SoundPlayer.playSoundIfEnabled();

        boolean checked;

        switch (button){
            case "button_back":
                popupManager.hidePopup(SettingsPresenter.class);
                // Back reopens the previous popup by the class of lastPresenter, passing the same
                // context.
                popupManager.showPopup(popupManager.lastPresenter.getClass(), data);
                break;
            case "button_music":
                // The new state is the inverse of the saved flag. It is saved, the button is
                // restyled, and music is started or stopped so playback matches the flag.
                checked = !saveGame.musicEnabled;
                saveGame.setMusicEnabled(checked);
                setMusicButton(checked);
                if(checked){
                    SoundPlayer.playMusicIfEnabled();
                }else{
                    SoundPlayer.stopMusic();
                }
                break;
            case "button_sound":
                // The sound toggle only changes the flag and the button style; nothing is started
                // or stopped here.
                checked = !saveGame.soundEnabled;
                saveGame.setSoundEnabled(checked);
                setSoundButton(checked);
                break;
            case "button_change_bg_1":
                setCheckedBG(1);
                break;
            case "button_change_bg_2":
                setCheckedBG(2);
                break;
            case "button_change_bg_3":
                setCheckedBG(3);
                break;

        }

    }

    @Override
    public void hide() {
        super.hide();

        viewer.button_back.animateHide( 0.0f);
        viewer.button_change_bg_1.animateHide( 0.1f);
        viewer.button_change_bg_2.animateHide( 0.15f);
        viewer.button_change_bg_3.animateHide( 0.2f);
        viewer.button_sound.animateHide( 0.3f);
        viewer.button_music.animateHide( 0.35f);

    }

    @Override
    public void show() {
        super.show();

        viewer.button_change_bg_1.animateShow( startTime + 0.1f);
        viewer.button_change_bg_2.animateShow( startTime + 0.15f);
        viewer.button_change_bg_3.animateShow( startTime + 0.2f);
        viewer.button_sound.animateShow( startTime + 0.3f);
        viewer.button_music.animateShow( startTime + 0.35f);
        viewer.button_back.animateShow( startTime + 0.45f);

    }

    /**
     * Clears all three checkmarks and then shows the one for bgID, so at most one is ever visible;
     * an id outside 1 to 3 leaves none shown.
     */
    private void setCheckedBG(int bgID) {

        viewer.image_checkmark_1.setVisible(false);
        viewer.image_checkmark_2.setVisible(false);
        viewer.image_checkmark_3.setVisible(false);

        switch (bgID){
            case 1:
                viewer.image_checkmark_1.setVisible(true);
                break;
            case 2:
                viewer.image_checkmark_2.setVisible(true);
                break;
            case 3:
                viewer.image_checkmark_3.setVisible(true);
                break;
        }


        // This runs on every call, including the one from onData, so opening the popup also
        // re-sends the saved index.
        ServiceLocator.getInstance().get(AdManager.class).setBackgroundIndex(bgID);


    }

    /**
     * Swaps the whole button style between the skin's "music_on" and "music_off" styles.
     */
    private void setMusicButton(boolean checked) {


        if(checked){
            viewer.button_music.setStyle(viewer.skin.get("music_on", Button.ButtonStyle.class));
        }else{
            viewer.button_music.setStyle(viewer.skin.get("music_off", Button.ButtonStyle.class));
        }

    }

    /**
     * Same pattern as the music button, using the "sound_on" and "sound_off" styles.
     */
    private void setSoundButton(boolean checked) {

        if(checked){
            viewer.button_sound.setStyle(viewer.skin.get("sound_on", Button.ButtonStyle.class));
        }else{
            viewer.button_sound.setStyle(viewer.skin.get("sound_off", Button.ButtonStyle.class));
        }
    }

    @Override
    protected void onData() {
        super.onData();

        saveGame = GameService.getInstance().getSaveGame();

        // The widgets are synced to the save before listeners are attached, so this setup is not
        // handled as clicks.
        setCheckedBG(saveGame.backgroundIndex);
        setSoundButton(saveGame.soundEnabled);
        setMusicButton(saveGame.musicEnabled);

        viewer.layout();
        viewer.invalidate();

        viewer.button_back.addListener(clickListener);
        viewer.button_change_bg_1.addListener(clickListener);
        viewer.button_change_bg_2.addListener(clickListener);
        viewer.button_change_bg_3.addListener(clickListener);
        viewer.button_sound.addListener(clickListener);
        viewer.button_music.addListener(clickListener);

    }

}

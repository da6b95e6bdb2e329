/*
 * Lets the player pick a player count and shows saved progress for each count, unless the game is
 * between humans. onData fetches the save into saveGame, formats and positions each progress
 * table, and registers the listeners. Click then stores 2, 3 or 4 as the player count and opens
 * the board popup, or goes back to the start popup. Because saveGame is only assigned in onData,
 * onData has to run before any player button is clicked. show and hide stagger each widget's
 * animation by fixed delays, with show delays offset by startTime.
 */
package com.raldaria.tictactoe.ui.popup.presenter;

import app.game.SoundPlayer;

import tables.PlayerTable;

import com.raldaria.tictactoe.ui.popup.view.PlayersPopup;
import com.mstar.engine.ui.popup.presenter.PopupPresenter;

import service.GameService;

import popup.PopupManager;

import model.GameView;

import save.SaveGame;

import label.NumberLabel;

// Popup for choosing the number of players (2, 3 or 4)

public class PlayersPresenter extends PopupPresenter<PlayersPopup, GameView> {

    /**
     * Base delay of 0.4 s, added to every show delay and to timeOpen.
     */
    private float startTime = 0.1f + 0.3f;
    private SaveGame saveGame;


    public PlayersPresenter(GameView data, PopupManager popupManager) {
        super(data, popupManager);

        // timeOpen is 0.9 + 0.4 = 1.3 s, and the last show animation (button_back) starts at 0.4 +
        // 0.55 = 0.95 s.
        timeOpen = 0.9f + startTime;
        timeClose = 0.65f;

    }

    @Override
    public void onUpdate(float delta) {

    }

    @Override
    public void click(String button) {
        // The sound plays before the switch, so even a button name that matches no case still
        // plays it; that name then does nothing else.
        SoundPlayer.playSoundIfEnabled();

        switch (button){
            case "button_back":
                // This popup hides itself before the next one opens, and the same GameView is
                // passed on.
                popupManager.hidePopup(PlayersPresenter.class);
                popupManager.showPopup(StartPresenter.class, data);
                break;
            case "button_two_players":
                // The count is written to the save before the board popup opens, so the board
                // popup can read it when it is shown.
                saveGame.setPlayerCount(2);
                popupManager.hidePopup(PlayersPresenter.class);
                popupManager.showPopup(BoardPresenter.class, data);
                break;
            case "button_three_players":
                saveGame.setPlayerCount(3);
                popupManager.hidePopup(PlayersPresenter.class);
                popupManager.showPopup(BoardPresenter.class, data);
                break;
            case "button_four_players":
                saveGame.setPlayerCount(4);
                popupManager.hidePopup(PlayersPresenter.class);
                popupManager.showPopup(BoardPresenter.class, data);
                break;


        }

    }

    @Override
    public void hide() {
        super.hide();

        // Back goes first, then each pair of button and progress table leaves together, 0.1 s
        // apart.
        viewer.button_back.animateHide(0.0f);
        viewer.button_2_players.animateHide( 0.1f);
        viewer.table_progress_2.animateHide( 0.1f);
        viewer.button_3_players.animateHide( 0.2f);
        viewer.table_progress_3.animateHide( 0.2f);
        viewer.button_4_players.animateHide( 0.3f);
        viewer.table_progress_4.animateHide( 0.3f);

    }

    @Override
    public void show() {
        super.show();

        // Each progress table appears 0.05 s after its button, and back appears last at startTime
        // + 0.55.
        viewer.button_2_players.animateShow( startTime + 0.2f);
        viewer.table_progress_2.animateShow( startTime + 0.25f);
        viewer.button_3_players.animateShow( startTime + 0.3f);
        viewer.table_progress_3.animateShow( startTime + 0.35f);
        viewer.button_4_players.animateShow( startTime + 0.4f);
        viewer.table_progress_4.animateShow( startTime + 0.45f);
        viewer.button_back.animateShow( startTime + 0.55f);

    }

    /**
     * Chooses font scale and x offset from the digit count: 7 gives "7%" at scale 0.5 shifted
     * 22.4; 42 gives scale 0.45 shifted 22.5; 100 or more gives scale 0.405 shifted 16. Values
     * below 10, negatives included, take the single-digit branch.
     */
    private void setProgress(PlayerTable playerTable, NumberLabel progressLabel, int progress) {
        // Font scale and horizontal offset depend on the number of digits
        float progressOffset = 22.5f;
        float progressScale = 0.45f;
        if(progress < 10){
            progressOffset = 22.4f;
            progressScale = 0.5f;
        }else if(progress >= 100){
            progressOffset = 16f;
            progressScale = 0.405f;
        }

        progressLabel.setText(progress + "%");
        progressLabel.setFontScale(progressScale);
        // The offset is added to the table's current x rather than set, so each call moves the
        // table further right.
        playerTable.setX(playerTable.getX() + progressOffset);

    }

    @Override
    protected void onData() {
        super.onData();

        // This is where saveGame is assigned; click depends on it.
        saveGame = GameService.getInstance().getSaveGame();

        // Progress is read per player count, using the same 2, 3 and 4 that click stores.
        int progress2 = saveGame.getProgress(2);
        int progress3 = saveGame.getProgress(3);
        int progress4 = saveGame.getProgress(4);

        setProgress(viewer.table_progress_2, viewer.label_progress_2, progress2);
        setProgress(viewer.table_progress_3, viewer.label_progress_3, progress3);
        setProgress(viewer.table_progress_4, viewer.label_progress_4, progress4);

        // Between humans the three progress tables are hidden, but their labels and positions are
        // still set above.
        if(!data.vsAI){
            // Only visibility changes here; the text and offsets set above stay on the tables.
            viewer.table_progress_2.setVisible(false);
            viewer.table_progress_3.setVisible(false);
            viewer.table_progress_4.setVisible(false);
        }

        viewer.layout();
        viewer.invalidate();

        // Only back and the three player buttons get the listener; the progress tables do not
        // react to clicks.
        viewer.button_back.addListener(clickListener);
        viewer.button_2_players.addListener(clickListener);
        viewer.button_3_players.addListener(clickListener);
        viewer.button_4_players.addListener(clickListener);

    }

}

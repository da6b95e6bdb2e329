/*
 * Drives the board setup popup, where the player picks a board size and, in human-versus-AI mode,
 * a difficulty and a lamp toggle. onData reads the save data, restores the checked size and
 * difficulty, places the selection markers without animation and wires the shared click listener.
 * show and hide stagger the widgets, and they animate the AI-only controls only in that mode.
 * click writes each choice straight to SaveGame and slides the markers to the new button. It also
 * goes back to PlayersPresenter or on to SkinsPresenter, passing the same data. With the lamp on,
 * each size button shows the saved result for the current player count and difficulty.
 */
package com.raldaria.tictactoe.ui.popup.presenter;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import popup.PopupManager;

import app.game.GameMode;
import app.game.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.raldaria.tictactoe.ui.popup.view.BoardPopup;
import com.mstar.engine.ui.popup.presenter.PopupPresenter;

import java.util.ArrayList;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import service.GameService;

import model.GameView;

import v0.Difficulty;

import ui.animation.AnimatedImage;

import save.SaveGame;

public class BoardPresenter extends PopupPresenter<BoardPopup, GameView> {

    public BoardPresenter(GameView context, PopupManager popupManager) {
        super(context, popupManager);
        // startTime is already 0.3 because field initializers run right after super, so timeOpen
        // is 2.07 s and timeClose 0.85 s.
        timeOpen = startTime + 1.77f;
        timeClose = 0.85f;
    }

    /**
     * Base delay for show; the last item, the board marker, starts at 1.72 s.
     */
    private float startTime = 0.3f;
    private SaveGame saveGame;

    /**
     * Set in onData from the saved game mode; show, hide and the lamp listener branch on it, so
     * the lamp and difficulty widgets are animated only against the AI.
     */
    private boolean is_vs_AI = true;

    /**
     * SwingOut with scale 1.05 overshoots slightly before settling; both marker slides share it.
     */
    private Interpolation swingOut = new Interpolation.SwingOut(1.05f);
    @Override
    protected void onData() {
        super.onData();
        System.out.println("OnData");
        saveGame = GameService.getInstance().getSaveGame();
        is_vs_AI = saveGame.gameMode == GameMode.HUMAN_VS_AI;

        // Plain styles go on first; setCompleteBoardSizesButton below adds result styles only when
        // in AI mode with the lamp on.
        resetBoardSizesButtonsStyles();

        if (is_vs_AI) {
            viewer.button_lamp.setVisible(true);
            viewer.image_difficult_selected.setVisible(true);
            selectDifficultOnStart(saveGame.difficulty);
            setCompleteBoardSizesButton(saveGame.lampOn);
        }

        // Button index is board size minus 3, clamped to 0..8: size 5 checks button 2, and a saved
        // 15 would check button 8.
        int checked = MathUtils.clamp(saveGame.boardSize - 3, 0,8);
        viewer.buttonGroup_boardSizes.getButtons().get(checked).setChecked(true);
        // Reads the index just checked, so it must follow setChecked; the marker jumps there with
        // no tween.
        selectBoardSizeOnStart();

        viewer.layout();
        viewer.invalidate();

        // Every size button shares clickListener and reaches click through its default case.
        for (int i = 0; i < viewer.buttonGroup_boardSizes.getButtons().size; i++) {
            viewer.buttonGroup_boardSizes.getButtons().get(i).addListener(clickListener);
        }
        viewer.button_back.addListener(clickListener);
        if (is_vs_AI) {
            viewer.button_lamp.addListener(clickListener);
        }
        viewer.button_easy.addListener(clickListener);
        viewer.button_medium.addListener(clickListener);
        viewer.button_hard.addListener(clickListener);
        viewer.button_next.addListener(clickListener);
    }

    @Override
    public void show() {
        super.show();
            // Difficulty buttons come in early, from 0.5 to 0.6 s, but the lamp and difficulty
            // marker wait until about 1.6 s, after the size buttons.
            if (is_vs_AI) {
                viewer.button_lamp.animateShow(startTime + 1.26f);
                viewer.button_easy.animateShow(startTime + 0.2f);
                viewer.button_medium.animateShow(startTime + 0.25f);
                viewer.button_hard.animateShow(startTime + 0.3f);
                viewer.image_difficult_selected.animateShow(startTime + 1.38f);
            }
            for (int i = 0; i < viewer.images_lines.size; i++) {
                viewer.images_lines.get(i).animateShow(startTime + 0.4f);
            }
            // Size buttons appear 0.04 s apart: button 0 at 1.1 s, button 4 at 1.26 s.
            for (int i = 0; i < viewer.buttonGroup_boardSizes.getButtons().size; i++) {
                viewer.buttonGroup_boardSizes.getButtons().get(i).animateShow((i * 0.04f) + 0.8f + startTime);
            }
            viewer.button_next.animateShow(startTime + 1.22f);
            viewer.button_back.animateShow(startTime + 1.35f);
            viewer.image_board_selected.animateShow(startTime + 1.42f);
    }

    @Override
    public void hide() {
        super.hide();
            // Exit runs roughly in reverse: the back button and lamp leave at once, and the rest
            // follow by 0.5 s.
            viewer.button_back.animateHide(0);
            if (is_vs_AI) {
                viewer.button_lamp.animateHide(0f);
                viewer.button_easy.animateHide(0.1f);
                viewer.button_medium.animateHide(0.15f);
                viewer.button_hard.animateHide(0.2f);
                viewer.image_difficult_selected.animateHide(0.25f);

            }
            for (int i = 0; i < viewer.images_lines.size; i++) {
                viewer.images_lines.get(i).animateHide(0.3f);
            }
            for (int i = 0; i < viewer.buttonGroup_boardSizes.getButtons().size; i++) {
                viewer.buttonGroup_boardSizes.getButtons().get(i).animateHide(0.4f);
            }
            viewer.button_next.animateHide(0.5f);
            viewer.image_board_selected.animateHide(0.5f);

    }

    @Override
    public void click(String which) {
        SoundPlayer.playSoundIfEnabled();
        switch (which) {
            case "button_back":
                popupManager.hidePopup(BoardPresenter.class);
                popupManager.showPopup(PlayersPresenter.class, data);
                break;
            case "button_next":
                // Only the forward path calls confirmBoard; going back skips it.
                saveGame.confirmBoard();
                popupManager.hidePopup(BoardPresenter.class);
                popupManager.showPopup(SkinsPresenter.class, data);
                break;
            case "button_easy":
                selectDifficult(Difficulty.EASY);
                break;
            case "button_medium":
                selectDifficult(Difficulty.MEDIUM);
                break;
            case "button_hard":
                selectDifficult(Difficulty.HARD);
                break;
            case "button_lamp":
                // Flips and saves the lamp flag, then restyles the size buttons at once, without
                // the fade used on difficulty changes.
                boolean lampOn = !saveGame.lampOn;
                saveGame.setLampOn(lampOn);
                setCompleteBoardSizesButton(lampOn);
                break;
            default:
                // any other click comes from a board size button
                int checkedIndexBoardSize = viewer.buttonGroup_boardSizes.getCheckedIndex();
                // Index 0 is a 3x3 board, so index 4 gives 7; width and height are passed equal,
                // so boards stay square.
                int boardSize = checkedIndexBoardSize+3;
                selectBoardSize(boardSize, boardSize);
        }
    }

    @Override
    public void onUpdate(float delta) {

    }

    /**
     * Saves the size, then slides the marker over 0.35 s to the button currently checked in the
     * group.
     */
    private void selectBoardSize(final int width, final int height) {
        saveGame.setBoardSize(width, height);
        Vector2 tween = getBoardSizePositionOnStage(viewer.buttonGroup_boardSizes.getCheckedIndex());
        viewer.image_board_selected.addAction(Actions.moveTo(tween.x,tween.y,0.35f, swingOut));
    }

    private void selectBoardSizeOnStart() {
        Vector2 tween = getBoardSizePositionOnStage(viewer.buttonGroup_boardSizes.getCheckedIndex());
        viewer.image_board_selected.setPosition(tween.x,tween.y);
    }

    /**
     * Shifts the stored button position by -5 on both axes, e.g. (100, 200) becomes (95, 195).
     */
    private Vector2 getBoardSizePositionOnStage(int index) {
        Vector2 tween = viewer.positions_boardSize.get(index);
        Vector2 tween_offset = new Vector2(-5f,-5f);
        return new Vector2(tween.x + tween_offset.x, tween.y + tween_offset.y);
    }

    /**
     * Same shift with x moved by -3 and y by the view's OFFSET_SELECTED_DIFFICULT.
     */
    private Vector2 getDifficultPositionOnStage(int index) {
        Vector2 tween = viewer.positions_difficult.get(index);
        Vector2 tween_offset = new Vector2(-3f,viewer.OFFSET_SELECTED_DIFFICULT);
        return new Vector2(tween.x + tween_offset.x, tween.y + tween_offset.y);
    }

    private void selectDifficult(Difficulty difficulty) {
        saveGame.setDifficulty(difficulty);

        // Uses the ordinal as the button index, so EASY, MEDIUM and HARD must sit at buttons 0, 1
        // and 2 in that order.
        viewer.buttonGroup_difficults.getButtons().get(difficulty.ordinal()).setChecked(true);
        int checkedIndex = viewer.buttonGroup_difficults.getCheckedIndex();

        Vector2 tween = getDifficultPositionOnStage(checkedIndex);
        viewer.image_difficult_selected.addAction(Actions.moveTo(tween.x,tween.y,0.35f, swingOut));
        // Width tweens over 0.1 s to the width stored for the checked button while the height is
        // kept.
        viewer.image_difficult_selected.addAction(Actions.sizeTo(viewer.widths_difficult_selected.get(checkedIndex), viewer.image_difficult_selected.getHeight(), 0.1f));

        // Result styles depend on difficulty, so the size buttons are restyled after each change.
        animateChangeGrid();
    }

    private void animateChangeGrid() {
        // Fades the grid out over 0.2 s, swaps the size styles while it is invisible, then fades
        // back over 0.2 s; the lines and board marker run the same fade, so all of them dip
        // together.
        viewer.table_grids.addAction(sequence(alpha(0.0f, 0.2f, Interpolation.fade), run(new Runnable() {
                                          @Override
                                          public void run() {
                                              setCompleteBoardSizesButton(saveGame.lampOn);
                                          }
                                      }), alpha(1f, 0.2f, Interpolation.fade)
                )
        );

        for (int i = 0; i < viewer.images_lines.size; i++) {
            AnimatedImage animatedImage = viewer.images_lines.get(i);
            animatedImage.addAction(sequence(alpha(0.0f, 0.2f, Interpolation.fade),
                    alpha(1f, 0.2f, Interpolation.fade)
            ));
        }

        viewer.image_board_selected.addAction(sequence(alpha(0.0f, 0.2f, Interpolation.fade),
                alpha(1f, 0.2f, Interpolation.fade))
        );
    }

    /**
     * Instant counterpart of selectDifficult for onData: it does not save, tween or fade the grid.
     */
    private void selectDifficultOnStart(Difficulty difficulty) {
        viewer.buttonGroup_difficults.getButtons().get(difficulty.ordinal()).setChecked(true);
        int checkedIndex = viewer.buttonGroup_difficults.getCheckedIndex();

        Vector2 tween = getDifficultPositionOnStage(checkedIndex);
        viewer.image_difficult_selected.setPosition(tween.x,tween.y);
        viewer.image_difficult_selected.setWidth(viewer.widths_difficult_selected.get(checkedIndex));
    }
    /**
     * playerCount is the number of players. Counts other than 2, 3 or 4 leave the button styles
     * as they are.
     */
    private void setAllBoardSizesButtonsStyles(int playerCount, Difficulty difficulty) {

        // Picks one of nine saved lists by player count and difficulty; a null difficulty also
        // changes nothing.
        if (playerCount == 2) {
            if (difficulty == Difficulty.EASY) {
                setBoardSizesButtonsStyles(saveGame.size2Easy);
            } else if (difficulty == Difficulty.MEDIUM) {
                setBoardSizesButtonsStyles(saveGame.size2Medium);
            } else if (difficulty == Difficulty.HARD) {
                setBoardSizesButtonsStyles(saveGame.size2Hard);
            }
        } else if (playerCount == 3) {
            if (difficulty == Difficulty.EASY) {
                setBoardSizesButtonsStyles(saveGame.size3Easy);
            } else if (difficulty == Difficulty.MEDIUM) {
                setBoardSizesButtonsStyles(saveGame.size3Medium);
            } else if (difficulty == Difficulty.HARD) {
                setBoardSizesButtonsStyles(saveGame.size3Hard);
            }
        } else if (playerCount == 4) {
            if (difficulty == Difficulty.EASY) {
                setBoardSizesButtonsStyles(saveGame.size4Easy);
            } else if (difficulty == Difficulty.MEDIUM) {
                setBoardSizesButtonsStyles(saveGame.size4Medium);
            } else if (difficulty == Difficulty.HARD) {
                setBoardSizesButtonsStyles(saveGame.size4Hard);
            }
        }

    }

    /**
     * Buttons past the end of data keep their current style. E.g. [100, 50, 0] gives buttons 0, 1
     * and 2 the win, draw and plain styles.
     */
    private void setBoardSizesButtonsStyles(ArrayList<Integer> data) {
        String style_name;
        int size = data.size();
        // One entry per button from index 0.
        for (int i = 0; i < size; i++) {
            // 50 marks a draw result, 100 a win result
            style_name = data.get(i) == 50 ? "grid_size_draw" : data.get(i) == 100 ? "grid_size_win" : "grid_size";
            TextButton.TextButtonStyle style = viewer.skin.get(style_name, TextButton.TextButtonStyle.class);
            viewer.buttonGroup_boardSizes.getButtons().get(i).setStyle(style);
        }
    }

    /**
     * Puts the plain grid_size style on every size button.
     */
    private void resetBoardSizesButtonsStyles() {
        int num_buttons = viewer.buttonGroup_boardSizes.getButtons().size;
        for (int i = 0; i < num_buttons; i++) {
            viewer.buttonGroup_boardSizes.getButtons().get(i).setStyle(viewer.skin.get("grid_size", TextButton.TextButtonStyle.class));
        }
    }

    /**
     * Lamp style and size styles change together: on shows saved results for the current player
     * count and difficulty, and off clears them.
     */
    private void setCompleteBoardSizesButton(boolean on) {
        if (on) {
            viewer.button_lamp.setStyle(viewer.skin.get("lamp_on", Button.ButtonStyle.class));
            setAllBoardSizesButtonsStyles(saveGame.players.size(), saveGame.difficulty);
        } else {
            viewer.button_lamp.setStyle(viewer.skin.get("lamp_off", Button.ButtonStyle.class));
            resetBoardSizesButtonsStyles();
        }
    }
}

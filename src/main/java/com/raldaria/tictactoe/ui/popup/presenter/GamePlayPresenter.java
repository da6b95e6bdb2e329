/*
 * Drives the in-game popup of a grid game. It draws the saved board from `GameService` into the
 * view's cell buttons, score labels and undo counter, and turns taps into calls on the `AdManager`
 * service. It also replays move, undo, restart and game-over events, which arrive through its
 * public methods, as animations. `onData` must run first, because it loads `saveGame`, which
 * almost every other method reads. Per-frame `onUpdate` polls the last placed piece's animation
 * and reports when it ends. After that, `onUpdate` grows the winning line over
 * `DRAW_WIN_LINE_DURATION` seconds.
 */
package com.raldaria.tictactoe.ui.popup.presenter;

import app.board.MoveLog;

import app.game.SoundPlayer;

import app.tiles.Tile;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.raldaria.tictactoe.ui.popup.view.GamePlayPopup;
import com.mstar.engine.ui.popup.presenter.PopupPresenter;

import service.GameService;

import services.ServiceLocator;

import popup.PopupManager;

import model.GameOverData;

import model.GameView;

import ui.ScaleButton;

import game.board.Piece;

import save.SaveGame;

import ads.AdManager;

public class GamePlayPresenter extends PopupPresenter<GamePlayPopup, GameView> {
    /**
     * Null until `onData` runs. Cell indexing, undo counts and board state are all read from here.
     */
    private SaveGame saveGame;

    // moving
    private boolean isReadyNextHumanMove = false;
    /**
     * Set by `hideButtons` at game over so that `hide()` does not play the top buttons' hide
     * animation a second time.
     */
    private boolean isTopButtonsHidden = false;

    // win line
    private float percent, time;
    /**
     * Also the base of `timeOpen` in `calcTimeOpen`.
     */
    private final float DRAW_WIN_LINE_DURATION = 0.6f;

    /**
     * Cell last animated by `onMove`. `onPlayerMoveUpdate` polls its `animating` flag.
     */
    private ScaleButton button_animate;

    /**
     * Base delay added to every staggered show animation in `show` and `showButtons`.
     */
    private float startTime = 0.2f;
    /**
     * True from `onMove` until the piece animation finishes. While true, `onUpdate` does not
     * advance the win line.
     */
    private boolean isAnimateMove = false;
    private boolean isSomePlayerWins = false;

    public GamePlayPresenter(final GameView view, PopupManager popupManager) {
        super(view, popupManager);
        // Default of 1.1 s, which is also the minimum `calcTimeOpen` allows. It is recomputed from
        // the board in `onData`.
        timeOpen = startTime + 0.9f;
        timeClose = 0.75f;
    }

    /**
     * Stretches the popup's opening time so it covers the staggered appearance of every placed
     * piece in `show`.
     */
    private void calcTimeOpen(int[] board) {
        int busyCellsCount = getBusyCellsCount(board);
        // With 9 busy cells: 0.6 + 0.5/9*8 + 0.2 ≈ 1.24. This equals the delay at which show()
        // starts the last busy cell. With 0 busy cells the float division gives -Infinity, which
        // the floor below clamps.
        timeOpen = DRAW_WIN_LINE_DURATION + 0.5f / busyCellsCount * (busyCellsCount - 1) + startTime;
        // With one busy cell the formula gives 0.6 + 0 + 0.2 = 0.8, which is raised to 1.1 here.
        if (timeOpen < startTime + 0.9f) timeOpen = startTime + 0.9f;
    }

    /**
     * Rows are `i0`→`i1` and columns are `j0`→`j1`. The line starts a little beyond the start
     * cell's centre and its base width covers every cell up to the end cell, plus the same
     * overhang past the end.
     */
    private void drawWinLine(Color color, int i0, int i1, int j0, int j1) {
        viewer.image_winLine.setVisible(true);
        viewer.image_winLine.setColor(color);

        Vector2 p0 = getCellPositionOnStage(saveGame.boardSize * i0 + j0);
        // The cell width is used as the step between neighbouring cell centres.
        float r0 = viewer.buttons_cells.get(0).getWidth();
        float h = viewer.image_winLine.getHeight();
        // Overhang past the end centres, as a share of the cell width: 0.58 on 3×3, 0.65 up to 7,
        // 0.75 above. For example, a 100 px cell on a 3×3 board gives `a` = 58.
        float a = r0 * (saveGame.boardSize == 3 ? 0.58f : saveGame.boardSize <= 7 ? 0.65f : 0.75f);
        float c = a * 0.94f;
        // For diagonals the overhang is split per axis into `c` and measured along the line as `d`
        // = c·√2. With `a` = 58, `c` ≈ 54.5 and `d` ≈ 77.1.
        float d = (float) Math.sqrt(c * c + c * c);

        // Horizontal line. The width grows with `j1 - j0`, so the start is expected to be the left
        // end. A full 3×3 row with `r0` = 100 and `a` = 58 gives 200 + 116 = 316.
        if (i0 == i1) {
            viewer.image_winLine.setPosition(p0.x - a, p0.y - h / 2);
            viewer.image_winLine.setBaseWidth(r0 * (j1 - j0) + a * 2);
            viewer.image_winLine.setRotation(0);
        } else if (j0 == j1) {
            viewer.image_winLine.setPosition(p0.x - h / 2, p0.y + a);
            viewer.image_winLine.setBaseWidth(r0 * (i1 - i0) + a * 2);
            viewer.image_winLine.setRotation(-90);
        } else {
            // Diagonals use `i1 - i0` for both axes. A full 3×3 diagonal with `r0` = 100 has side
            // 200, `r` ≈ 282.8 and width ≈ 282.8 + 154.2 = 437.
            if (j1 > j0) { // left-top to bottom-right
                viewer.image_winLine.setPosition(p0.x - c - h / 2, p0.y + c - h / 2);
                float side = r0 * (i1 - i0);
                float r = (float) Math.sqrt(side * side + side * side);
                viewer.image_winLine.setBaseWidth(r + d * 2);
                viewer.image_winLine.setRotation(-45);
            } else { // right-top to bottom-left
                viewer.image_winLine.setPosition(p0.x + c - h / 2, p0.y + c);
                float side = r0 * (i1 - i0);
                float r = (float) Math.sqrt(side * side + side * side);
                viewer.image_winLine.setBaseWidth(r + d * 2);
                viewer.image_winLine.setRotation(-135);
            }
        }
    }


    /**
     * Counts cells not marked -1. The result can be 0, and both `calcTimeOpen` and `show` divide
     * by it.
     */
    private int getBusyCellsCount(int[] board) {
        int count = 0;
        for (int k: board) {
            if (k != -1) count++;
        }
        return count;
    }

    /**
     * Centre of a cell in stage coordinates. The width is used for both axes, so cells are treated
     * as square.
     */
    private Vector2 getCellPositionOnStage(int index) {
        Vector2 p0 = viewer.buttons_cells.get(index).localToStageCoordinates(new Vector2(0, 0));
        Vector2 p1 = new Vector2(viewer.buttons_cells.get(index).getWidth() / 2, viewer.buttons_cells.get(index).getWidth() / 2);

        return new Vector2(p0.x + p1.x, p0.y + p1.y);
    }

    /**
     * Clears the flag before reporting, so each finished move animation is reported to `AdManager`
     * exactly once.
     */
    private void onPlayerMoveUpdate() {
        if (isAnimateMove) {
            if (!button_animate.animating) {
                isAnimateMove = false;
                completeMoveAnimation();
            }
        }
    }

    /**
     * Scales the line from 0 to full width over 0.6 s. At 60 fps that is about 36 frames. The
     * final branch snaps the scale to exactly 1 and rewinds `time` so the next win starts from
     * zero.
     */
    private void onPlayerWinsUpdate(float dt) {
        if (isSomePlayerWins) {
            if (time < DRAW_WIN_LINE_DURATION) {
                time += dt;
                percent = time / DRAW_WIN_LINE_DURATION;
                viewer.image_winLine.setWidthScale(percent);
            } else {
                // reset timer & set the end progress
                time = 0;
                viewer.image_winLine.setWidthScale(1.0f);
                isSomePlayerWins = false;
            }
        }
    }

    private void resetAllCells() {
        for (int i = 0, rows = viewer.buttons_cells.size; i < rows; i++) {
            resetCell(i);
        }
    }

    /**
     * Restores the empty look and clears the score text. The label style is left unchanged.
     */
    private void resetCell(int index) {
        viewer.buttons_cells.get(index).setStyle(viewer.skin.get("empty_cell", Button.ButtonStyle.class));
        viewer.buttons_cells.get(index).setColor(Color.WHITE);
        viewer.labels_cell_scores.get(index).setText("");
    }

    /**
     * Unlike `resetCell`, this also returns every label to the default style, which removes any
     * previous best highlight.
     */
    private void resetScoreLabelsUI() {
        for (int i = 0, rows = viewer.labels_cell_scores.size; i < rows; i++) {
            viewer.labels_cell_scores.get(i).setText("");
            viewer.labels_cell_scores.get(i).setStyle(viewer.skin.get("cell_score_default", Label.LabelStyle.class));
        }
    }

    /**
     * Only cells listed in `scores` get text. The rest keep whatever text they already had.
     */
    private void setAllScoreLabelsUI(Array<MoveLog> scores) {
        for (int i = 0, rows = scores.size; i < rows; i++) {
            int cellIndex = getCellIndex(scores.get(i).row, scores.get(i).col);
            viewer.labels_cell_scores.get(cellIndex).setText("" + scores.get(i).score);
        }
    }

    private void setBestScoreLabelUI(MoveLog bestScore) {
        int bestScoreIndex = getCellIndex(bestScore.row, bestScore.col);
        viewer.labels_cell_scores.get(bestScoreIndex).setStyle(viewer.skin.get("cell_score_best", Label.LabelStyle.class));
    }

    /**
     * Rebuilds every cell from `board` and `saveGame.scores`, where -100000 means "no score".
     * Among empty cells, the one with the highest score gets the best style. Ties go to the lowest
     * index because the comparison is strict, and unscored cells can never win.
     */
    private void setCellsUI(int[] board) {
        int maxPlayerScore = -100000, maxPlayerScoreIndex = -1;
        for (int i = 0, rows = board.length; i < rows; i++) {
            // -1 marks an empty cell. Other values index saveGame.players.
            if (board[i] != -1) {
                // The button style name is the shape name plus "_1". The tint is the skin colour
                // named after the player's colour.
                viewer.buttons_cells.get(i).setStyle(viewer.skin.get(saveGame.players.get(board[i]).shape.name() + "_1", Button.ButtonStyle.class));
                viewer.buttons_cells.get(i).setColor(viewer.skin.getColor(saveGame.players.get(board[i]).color.name()));
                viewer.labels_cell_scores.get(i).setText("");
                viewer.labels_cell_scores.get(i).setStyle(viewer.skin.get("cell_score_default", Label.LabelStyle.class));
            } else {
                viewer.buttons_cells.get(i).setStyle(viewer.skin.get("empty_cell", Button.ButtonStyle.class));
                viewer.buttons_cells.get(i).setColor(Color.WHITE);
                if (saveGame.scores[i] != -100000) viewer.labels_cell_scores.get(i).setText("" + saveGame.scores[i]);

                // get max player score index
                if (saveGame.scores[i] > maxPlayerScore) {
                    maxPlayerScore = saveGame.scores[i];
                    maxPlayerScoreIndex = i;
                }
            }
        }

        // show best score
        if (maxPlayerScoreIndex != -1) {
            viewer.labels_cell_scores.get(maxPlayerScoreIndex).setStyle(viewer.skin.get("cell_score_best", Label.LabelStyle.class));
        }
    }

    /**
     * Disabled only when there are no human moves to undo and undos are left. With 0 undos the
     * button stays enabled, so a tap can offer more through `AddUndoPresenter`.
     */
    private void setUndoButtonStyle(int humanMovesCount, int undosCount) {
        boolean disabled = humanMovesCount == 0 && undosCount > 0;
        viewer.button_undo.setDisabled(disabled);
        viewer.label_undos.setStyle(viewer.skin.get(disabled ? "small_gray" : "small_green", Label.LabelStyle.class));
    }

    /**
     * Zero undos shows "+" instead of a count.
     */
    private void setUndosUI(int undos) {
        if (undos == 0) viewer.label_undos.setText("+");
        else viewer.label_undos.setText("" + undos);
    }

    /**
     * Used after a restart, because game over hid these buttons. `clearActions` stops any pending
     * hide, and transform is enabled so scale actions render. The buttons reappear at 0.3, 0.4 and
     * 0.5 s, and `onShow` fires at 0.6 s.
     */
    private void showButtons() {
        // home, settings & undo buttons
        viewer.button_home.clearActions();
        viewer.button_undo.clearActions();
        viewer.button_settings.clearActions();
        viewer.button_home.setTransform(true);
        viewer.button_undo.setTransform(true);
        viewer.button_settings.setTransform(true);
        viewer.button_home.animateShow(startTime + 0.1f);
        viewer.button_settings.animateShow(startTime + 0.2f);
        viewer.button_undo.animateShow(startTime + 0.3f);
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                onShow();
            }
        }, startTime + 0.4f);

        isTopButtonsHidden = false;
    }

    /**
     * Closes the add-undo popup and grants 3 more undos, for example 0 → 3. It then refreshes the
     * counter and the button state.
     */
    public void afterWatchAd(int humanMovesCount) {
        popupManager.hidePopup(AddUndoPresenter.class);
        int undos = saveGame.undos + 3;
        saveGame.setUndos(undos);
        setUndosUI(undos);
        setUndoButtonStyle(humanMovesCount, saveGame.undos);
    }

    @Override
    public void click(String id) {
        SoundPlayer.playSoundIfEnabled();

        for (int i = 0; i < viewer.board_height; i++) {
            for (int j = 0; j < viewer.board_width; j++) {
                if (id.equals("button_cell_" + i + "_"+ j)) {
                    if (isReadyNextHumanMove) {
                        setReadyNextHumanMove(false);
                        ServiceLocator.getInstance().get(AdManager.class).onHumanMove(i, j);
                    }
                    return;
                }
            }
        }

        // main buttons
        switch (id) {
            default: break;
            case "button_settings":
                popupManager.lastPresenter = this;
                popupManager.hidePopup(GamePlayPresenter.class);
                popupManager.showPopup(SettingsPresenter.class, data);
                break;
            case "button_undo":
                if (!viewer.button_undo.isDisabled()) {
                    if (saveGame.undos == 0) {
                        popupManager.showPopup(AddUndoPresenter.class, data);
                    } else {
                        ServiceLocator.getInstance().get(AdManager.class).undo();
                    }
                }
                break;
            case "button_home":
                popupManager.showPopup(RestartPresenter.class, data);
                break;
        }
    }

    /**
     * Clears all labels first so that scores from an earlier call do not linger, then shows every
     * score and highlights the best.
     */
    public void debugCellsScores(Array<MoveLog> scores, MoveLog bestScore) {
        resetScoreLabelsUI();
        setAllScoreLabelsUI(scores);
        setBestScoreLabelUI(bestScore);
    }

    @Override
    public void hide() {
        super.hide();

        if (!isTopButtonsHidden) {
            viewer.button_home.animateHide(0f);
            viewer.button_settings.animateHide(0.05f);
            viewer.button_undo.animateHide(0.1f);
        }

        for (int i = 0; i < viewer.images_v_lines.size; i++) {
            viewer.images_v_lines.get(i).animateHide(0.25f);
        }
        for (int i = 0; i < viewer.images_h_lines.size; i++) {
            viewer.images_h_lines.get(i).animateHide(0.4f);
        }

        // cells
        for (int i = 0, rows = viewer.buttons_cells.size; i < rows; i++) {
            viewer.buttons_cells.get(i).animateHide(0.2f);
        }
    }

    @Override
    protected void onData() {
        super.onData();

        // get save game and update
        saveGame = GameService.getInstance().getSaveGame();
        isReadyNextHumanMove = false;

        setCellsUI(saveGame.board);
        setUndosUI(saveGame.undos);
        setUndoButtonStyle(ServiceLocator.getInstance().get(AdManager.class).getMovesCount(), saveGame.undos);

        viewer.layout();
        viewer.invalidate();

        calcTimeOpen(saveGame.board);

        // add listeners
        viewer.button_home.addListener(clickListener);
        viewer.button_settings.addListener(clickListener);
        viewer.button_undo.addListener(clickListener);
        for (int i = 0, rows = viewer.buttons_cells.size; i < rows; i++) {
            viewer.buttons_cells.get(i).addListener(clickListener);
        }
    }

    /**
     * The game-over popup opens 1.5 s later, leaving time for the winning line. On a win, the line
     * is placed at once, and `onUpdate` grows it once the last piece animation is done.
     */
    public void onGameOver(final GameOverData gameOverData) {
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                hideButtons();
                popupManager.showPopup(GameOverPresenter.class, gameOverData);
            }
        }, 1.5f);

        if (!gameOverData.isDraw) {
            String id = gameOverData.winner.color.name();
            Color color = viewer.skin.getColor(id);

            drawWinLine(color, gameOverData.lineStart.row, gameOverData.lineEnd.row, gameOverData.lineStart.col, gameOverData.lineEnd.col);
            isSomePlayerWins = true;
        }
    }

    /**
     * Shows the placed piece, refreshes the undo button, and starts the cell's entry animation.
     * Setting `isAnimateMove` makes `onUpdate` report the animation's end to `AdManager`.
     */
    public void onMove(Piece piece, int row, int col, int humanMovesCount) {
        int index = getCellIndex(row, col);

        viewer.buttons_cells.get(index).setStyle(viewer.skin.get(piece.shape.name() + "_1", Button.ButtonStyle.class));
        viewer.buttons_cells.get(index).setColor(viewer.skin.getColor(piece.color.name()));
        viewer.labels_cell_scores.get(index).setText("");

        setUndoButtonStyle(humanMovesCount, saveGame.undos);

        button_animate = viewer.buttons_cells.get(index);
        button_animate.clearActions();
        button_animate.setTransform(true);
        button_animate.animateIn(0f, 0.3f);

        isAnimateMove = true;
    }

    /**
     * Passing 0 moves leaves undo disabled unless the player has no undos, in which case it stays
     * tappable to offer more.
     */
    public void onRestart() {
        resetAllCells();

        // remove win line
        viewer.image_winLine.setVisible(false);
        viewer.image_winLine.setWidth(0);

        showButtons();
        setUndoButtonStyle(0, saveGame.undos);
    }

    @Override
    protected void onShow() {
        ServiceLocator.getInstance().get(AdManager.class).onShown();
    }

    /**
     * `buffer` holds the tiles removed by the undo, and each one is returned to an empty cell.
     */
    public void onUndo(Array<Tile> buffer, int humanMovesCount) {
        setUndosUI(saveGame.undos);
        for (int i = 0, rows = buffer.size; i < rows; i++) {
            resetCell(getCellIndex(buffer.get(i).row, buffer.get(i).col));
        }
        setUndoButtonStyle(humanMovesCount, saveGame.undos);
    }

    @Override
    public void onUpdate(float delta) {
        onPlayerMoveUpdate();
        if (!isAnimateMove) onPlayerWinsUpdate(delta);
    }

    private void completeMoveAnimation() {
        ServiceLocator.getInstance().get(AdManager.class).onMoveAnimationEnd();
    }

    /**
     * Touchability is set on the whole view, so while waiting, the home, settings and undo buttons
     * ignore taps too, not just the cells.
     */
    public void setReadyNextHumanMove(boolean isReadyNextHumanMove) {
        if (isReadyNextHumanMove) viewer.setTouchable(Touchable.enabled);
        else {
            viewer.setTouchable(Touchable.disabled);
        }
        this.isReadyNextHumanMove = isReadyNextHumanMove;
    }

    /**
     * Row-major index. On a 3×3 board, row 2 and column 1 give index 7.
     */
    private int getCellIndex(int row, int col) {
        return saveGame.boardSize * row + col;
    }

    public void hideButtons() {
        viewer.button_home.animateHide(0f);
        viewer.button_settings.animateHide(0.05f);
        viewer.button_undo.animateHide(0.1f);

        isTopButtonsHidden = true;
    }

    /**
     * Reopens input so the player can tap again after a rejected move.
     */
    public void onFailMove() {
        setReadyNextHumanMove(true);
    }

    public void onLoadMoves(int humanMovesCount) {
        setUndoButtonStyle(humanMovesCount, saveGame.undos);
    }

    @Override
    public void show() {
        super.show();

        // show buttons
        viewer.button_home.animateShow(startTime + 0.1f);
        viewer.button_settings.animateShow(startTime + 0.2f);
        viewer.button_undo.animateShow(startTime + 0.3f);

        // lines
        for (int i = 0; i < viewer.images_v_lines.size; i++) {
            viewer.images_v_lines.get(i).animateShow(startTime + 0.4f);
        }
        for (int i = 0; i < viewer.images_h_lines.size; i++) {
            viewer.images_h_lines.get(i).animateShow(startTime + 0.55f);
        }

        // show cells
        float showTime = 0.5f / getBusyCellsCount(saveGame.board);
        int count = 0;
        for (int i = 0, rows = saveGame.board.length; i < rows; i++) {
            if (saveGame.board[i] != -1) {
                viewer.buttons_cells.get(i).animateShow(count * showTime + 0.6f + startTime);
                ++count;
            }
        }
    }
}

/*
 * Drives the whole game through GameHarness: each test sets up a game in the save on the game's
 * thread, opens the skins popup, taps named buttons and board cells, and waits for popups and for
 * the board to accept touches again. Board state is read from the save's flat row-major board
 * array, where each entry is a player index or -1 for an empty cell. AI moves are checked against
 * a MoveSearch run on a separate TileGrid rebuilt from the same moves. A harness on a new
 * temporary folder is made before each test and exited after it.
 */
package com.raldaria.tictactoe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.raldaria.tictactoe.ui.popup.presenter.AddCoinsPresenter;
import com.raldaria.tictactoe.ui.popup.presenter.AddUndoPresenter;
import com.raldaria.tictactoe.ui.popup.presenter.GameOverPresenter;
import com.raldaria.tictactoe.ui.popup.presenter.GamePlayPresenter;
import com.raldaria.tictactoe.ui.popup.presenter.RestartPresenter;
import com.raldaria.tictactoe.ui.popup.presenter.SkinsPresenter;
import com.raldaria.tictactoe.ui.popup.presenter.StartPresenter;
import com.raldaria.tictactoe.ui.popup.view.GamePlayPopup;
import com.raldaria.tictactoe.ui.popup.view.StartPopup;

import app.ads2.AppBridge;
import app.board.MoveLog;
import app.game.AssetLoader;
import app.game.GameData;
import app.game.GameMode;
import app.tiles.TileGrid;
import core.PlatformBridge;
import data.PopupContext;
import game.board.Piece;
import model.GameOverData;
import model.GameView;
import save.SaveGame;
import search.MoveSearch;
import service.GameService;
import settings.GameSettings;
import ui.animation.AnimatedImage;
import v0.Difficulty;

/**
 * The game controller driven through the real game: taps on the named buttons and cells.
 */
public class GameControllerTest {
    /**
     * A new folder per test gives each harness its own save file.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private GameHarness h;

    @Before
    public void start() {
        h = new GameHarness(folder.getRoot());
        // Each test starts once the start popup is shown and accepts taps.
        h.waitShown(StartPresenter.class);
    }

    @After
    public void stop() {
        h.exit();
        // j7 installs a recording bridge in this static field; clearing it keeps it out of later
        // tests.
        PlatformBridge.appBridge = null;
    }

    private SaveGame save() {
        return h.call(() -> GameService.getInstance().getSaveGame());
    }

    private int[] board() {
        // Cloned on the game's thread, so the caller gets a copy the game cannot change while
        // assertions run.
        return h.call(() -> GameService.getInstance().getSaveGame().board.clone());
    }

    /** The last cell of the player's pieces other than except (-1 for none). */
    private static int cellOf(int[] board, int player, int except) {
        int cell = -1;
        // Keeps the last match, so with several pieces it returns the highest cell index.
        for (int i = 0; i < board.length; i++) if (board[i] == player && i != except) cell = i;
        return cell;
    }

    private static int pieces(int[] board) {
        // Counts occupied cells, entries other than -1.
        return (int) Arrays.stream(board).filter(p -> p != -1).count();
    }

    /** Chooses mode, players and size (and a game in progress) in the save, then Skins' Next. */
    private GamePlayPresenter play(GameMode mode, int players, int size, int... board) {
        skins(mode, players, size, board);
        h.click("button_next");
        return h.waitShown(GamePlayPresenter.class);
    }

    /**
     * Writes mode, player count and size straight into the save on the game's thread; a non-empty
     * board replaces the save's board after confirmBoard, so a game can start part-way. The
     * current popup is hidden before Skins is shown, whichever popup it is.
     */
    private void skins(GameMode mode, int players, int size, int... board) {
        h.run(() -> {
            SaveGame s = GameService.getInstance().getSaveGame();
            s.setGameMode(mode);
            s.setPlayerCount(players);
            s.setBoardSize(size, size);
            s.confirmBoard();
            if (board.length > 0) s.board = board;
            h.game.popupManager.hidePopup(h.game.popupManager.getCurrentPresenter().getClass());
            h.game.popupManager.showPopup(SkinsPresenter.class, new PopupContext(AssetLoader.instance.skin));
        });
        h.waitShown(SkinsPresenter.class);
    }

    /** Taps a cell and waits until a human may move again (after any AI replies). */
    private void move(GamePlayPresenter gp, int row, int col) {
        h.click("button_cell_" + row + "_" + col);
        // The viewer is enabled again only when a human may move, so this also waits out every AI
        // reply.
        h.waitUntil("a human turn", () -> gp.getViewer().getTouchable() == Touchable.enabled);
    }

    private GameOverData finish(int row, int col) {
        h.click("button_cell_" + row + "_" + col);
        // The result is the data the GameOverPresenter was given, read by reflection in the
        // harness.
        return (GameOverData) h.data(h.waitShown(GameOverPresenter.class));
    }

    @Test
    public void j5_humanMovesAreRefusedOnTakenCellsAndAiPlayersReply() {
        GamePlayPresenter gp = play(GameMode.HUMAN_VS_AI, 2, 3);
        move(gp, 1, 1);
        int[] board = board();
        // Cell 4 is the centre, row 1 column 1, and holds player 0.
        assertEquals(0, board[4]);
        assertEquals(2, pieces(board));
        int reply = cellOf(board, 1, -1);
        // Tapping the AI's cell changes nothing: the board stays and the human may still move.
        h.click("button_cell_" + reply / 3 + "_" + reply % 3);
        assertArrayEquals(board, board());
        assertEquals(Touchable.enabled, h.call(() -> gp.getViewer().getTouchable()));

        // four players: the three AI players answer in turn
        move(play(GameMode.HUMAN_VS_AI, 4, 5), 2, 2);
        board = board();
        assertEquals(4, pieces(board));
        for (int p = 0; p < 4; p++) {
            int player = p;
            assertEquals(1, Arrays.stream(board).filter(v -> v == player).count());
        }

        // three humans take turns in player order
        GamePlayPresenter humans = play(GameMode.HUMAN_VS_HUMAN, 3, 4);
        // Four taps along row 0 go to players 0, 1, 2 and back to 0.
        for (int i = 0; i < 4; i++) move(humans, 0, i);
        assertArrayEquals(new int[] {0, 1, 2, 0}, Arrays.copyOf(board(), 4));
    }

    /** The cell MoveSearch gives the player to move after the moves, at the difficulty's depth. */
    private static int searchMove(Difficulty difficulty, List<Piece> players, int size, int... moves) {
        TileGrid grid = new TileGrid();
        GameSettings settings = new GameSettings(grid);
        settings.players = players;
        settings.difficulty = difficulty;
        grid.resize(size, size, GameData.winLengths[size - 3]);
        for (int i = 0; i < moves.length; i++) grid.place(players.get(i % players.size()), moves[i] / size, moves[i] % size);
        Piece ai = players.get(moves.length % players.size());
        MoveLog best = new MoveSearch(settings, grid).findBestMove(ai, ai.shape.ordinal(), grid.pendingTiles.peek(),
                GameData.searchDepths[difficulty.ordinal()], -100000, 100000);
        // Back to a flat cell: row 1, column 3 on size 5 gives 8.
        return best.row * size + best.col;
    }

    @Test
    public void j5_aiMovesWithNoComputerPlayerRuleComeFromTheSearch() {
        // MEDIUM has no ComputerPlayer reply rule above 4x4, so on 5x5 the game's reply must come
        // from the search.
        h.run(() -> GameService.getInstance().getSaveGame().setDifficulty(Difficulty.MEDIUM));
        move(play(GameMode.HUMAN_VS_AI, 2, 5), 2, 2);
        assertEquals(searchMove(Difficulty.MEDIUM, save().players, 5, 12), cellOf(board(), 1, -1));

        // the AI moves first; its move after the human's comes from the search too
        skins(GameMode.HUMAN_VS_AI, 2, 5);
        // After the swap the AI is player 0 and so opens; its pieces are read as player 0 below.
        h.click("button_swap_1");
        h.click("button_next");
        GamePlayPresenter gp = h.waitShown(GamePlayPresenter.class);
        h.waitUntil("the AI's opening", () -> gp.getViewer().getTouchable() == Touchable.enabled
                && pieces(GameService.getInstance().getSaveGame().board) == 1);
        int opening = cellOf(board(), 0, -1);
        move(gp, 4, 4);
        // The AI's reply is its player-0 piece other than the opening; the search replays the
        // opening and the human's cell 24, row 4 column 4.
        assertEquals(searchMove(Difficulty.MEDIUM, save().players, 5, opening, 24), cellOf(board(), 0, opening));
    }

    @Test
    public void winLinesRunFromTheirFirstToTheirLastTileAndAFullBoardIsADraw() {
        GamePlayPresenter gp = play(GameMode.HUMAN_VS_HUMAN, 2, 3);
        // moves of players 0 and 1 in turn; the last wins along {lineStart, lineEnd} with the line turned so
        int[][][] games = {
                {{1, 0}, {0, 0}, {1, 1}, {0, 1}, {1, 2}}, {{0, 2}, {0, 0}, {1, 2}, {1, 0}, {2, 2}},
                {{0, 0}, {0, 1}, {1, 1}, {0, 2}, {2, 2}}, {{0, 2}, {0, 0}, {1, 1}, {0, 1}, {2, 0}}};
        // Start row, start column, end row, end column per game; game 0 wins along row 1 from
        // (1,0) to (1,2).
        int[][] ends = {{1, 0, 1, 2}, {0, 2, 2, 2}, {0, 0, 2, 2}, {0, 2, 2, 0}};
        // A row stays level, a column turns -90, the main diagonal -45 and the anti-diagonal -135
        // degrees.
        float[] rotations = {0, -90, -45, -135};
        for (int g = 0; g < games.length; g++) {
            for (int m = 0; m < 4; m++) move(gp, games[g][m][0], games[g][m][1]);
            GameOverData over = finish(games[g][4][0], games[g][4][1]);
            // Player 0 makes moves one, three and five, so it wins each of these games.
            assertEquals(save().players.get(0), over.winner);
            assertArrayEquals(ends[g], new int[] {over.lineStart.row, over.lineStart.col, over.lineEnd.row, over.lineEnd.col});
            assertEquals(rotations[g], h.call(() -> gp.getViewer().image_winLine.getRotation()), 0.01f);
            h.click("button_restart");
            h.waitShown(GamePlayPresenter.class);
            h.sleep(1f);
            assertEquals(0, pieces(board()));
        }
        // Eight moves leave only (2,2); player 0 takes it and fills the board with no line of
        // three.
        int[][] draw = {{0, 0}, {0, 1}, {0, 2}, {1, 1}, {1, 0}, {1, 2}, {2, 1}, {2, 0}};
        for (int[] m : draw) move(gp, m[0], m[1]);
        assertTrue(finish(2, 2).isDraw);
        // no reward between humans
        assertEquals(0, save().coins);

        // on a board of 3 columns and 4 rows the column lines run its whole height
        GamePlayPopup tall = h.call(() -> {
            GamePlayPopup view = new GamePlayPopup();
            view.handleData(new GameView(AssetLoader.instance.skin, false, 3, 4));
            return view;
        });
        // Column lines run four cells tall, measured against the first cell button's width.
        assertEquals(4 * tall.buttons_cells.get(0).getWidth(), tall.images_v_lines.get(0).getHeight(), 0.01f);
        // cropping a line image leaves the skin's region whole for the others
        int[] widths = h.call(() -> {
            int whole = AssetLoader.instance.skin.getRegion("image_win_line").getRegionWidth();
            // Halving the width scale of a new image must not shrink the region shared through the
            // skin.
            new AnimatedImage(AssetLoader.instance.skin, "image_win_line").setWidthScale(0.5f);
            return new int[] {whole, AssetLoader.instance.skin.getRegion("image_win_line").getRegionWidth()};
        });
        assertEquals(widths[0], widths[1]);
    }

    @Test
    public void j6_undoTakesBackTheHumanMoveWithTheAiReplyOrAsksForMoreUndos() {
        GamePlayPresenter gp = play(GameMode.HUMAN_VS_AI, 2, 3);
        move(gp, 0, 0);
        // One undo takes back the human move with the AI reply, from 2 pieces to 0, spending one
        // undo; the label follows the save.
        h.click("button_undo");
        assertEquals(0, pieces(board()));
        assertEquals(2, save().undos);
        assertEquals("2", h.call(() -> gp.getViewer().label_undos.getText().toString()));

        move(gp, 0, 0);
        h.run(() -> GameService.getInstance().getSaveGame().setUndos(0));
        h.click("button_undo");
        // With no undos left the add-undo popup opens instead and both pieces stay.
        h.waitShown(AddUndoPresenter.class);
        assertEquals(2, pieces(board()));
    }

    @Test
    public void j7_gameOverAgainstTheAiRewardsTheHumanAndItsButtonsLeadOn() {
        // Row-major 3x3: player 0 holds (0,0) and (0,1), player 1 holds (1,0) and (1,1), so player
        // 0 wins at (0,2).
        play(GameMode.HUMAN_VS_AI, 2, 3, 0, 0, -1, 1, 1, -1, -1, -1, -1);
        List<String> bridgeCalls = new ArrayList<>();
        // A bridge proxy that records each method name and returns null, so share, rate and ads
        // are only logged.
        PlatformBridge.appBridge = (AppBridge) Proxy.newProxyInstance(AppBridge.class.getClassLoader(), new Class[] {AppBridge.class},
                (p, m, a) -> {
                    bridgeCalls.add(m.getName());
                    return null;
                });
        GameOverData over = finish(0, 2);
        assertEquals(save().players.get(0), over.winner);
        // A win pays 3 coins; the later draw adds 1, for 4, and the first entry of size2Easy drops
        // from 100 to 50.
        assertEquals(3, save().coins);
        assertEquals(100, (int) save().size2Easy.get(0));
        h.click("button_share");
        h.click("button_rate");

        h.click("button_back");
        h.waitShown(SkinsPresenter.class);
        assertEquals(0, pieces(board()));
        // Four pieces each, no line, one free cell (2,2); player 0 fills it for a draw.
        h.run(() -> GameService.getInstance().getSaveGame().board = new int[] {0, 1, 0, 0, 1, 1, 1, 0, -1});
        h.click("button_next");
        h.waitShown(GamePlayPresenter.class);
        assertTrue(finish(2, 2).isDraw);
        assertEquals(4, save().coins);
        assertEquals(50, (int) save().size2Easy.get(0));

        h.click("button_home");
        h.waitShown(StartPresenter.class);
        assertEquals(Arrays.asList("shareApp", "rateApp", "showInterstitial", "showInterstitial", "showInterstitial"), bridgeCalls);
    }

    @Test
    public void j8_theRestartPopupClosesRestartsGoesBackOrHome() {
        GamePlayPresenter gp = play(GameMode.HUMAN_VS_AI, 2, 3);
        move(gp, 1, 1);
        h.click("button_home");
        h.waitShown(RestartPresenter.class);
        // Close returns to the game with both pieces kept.
        h.click("button_close");
        h.waitShown(GamePlayPresenter.class);
        assertEquals(2, pieces(board()));

        h.click("button_home");
        h.waitShown(RestartPresenter.class);
        // Restart clears the board.
        h.click("button_restart");
        h.waitShown(GamePlayPresenter.class);
        h.sleep(1f);
        assertEquals(0, pieces(board()));

        move(gp, 1, 1);
        h.click("button_home");
        h.waitShown(RestartPresenter.class);
        // Back goes to Skins; Next there resumes the saved game.
        h.click("button_back");
        h.waitShown(SkinsPresenter.class);
        h.click("button_next");
        h.waitShown(GamePlayPresenter.class);
        // the game in progress goes on
        assertEquals(2, pieces(board()));

        h.click("button_home");
        h.waitShown(RestartPresenter.class);
        h.click("button_home");
        h.waitShown(StartPresenter.class);
    }

    @Test
    public void j10_rewardedVideosOnTheDesktopAddCoinsAndUndos() {
        h.click("button_plus");
        h.waitShown(AddCoinsPresenter.class);
        // a tap on the unnamed background matches no button and leaves the popup open
        h.run(() -> { h.game.stage.touchDown(2, 2, 0, 0); h.game.stage.touchUp(2, 2, 0, 0); });
        // The harness reports a desktop app, where the video pays 15 coins at once.
        h.click("button_video");
        StartPopup start = h.waitShown(StartPresenter.class).getViewer();
        h.waitUntil("15 coins shown", () -> start.coinsTable.label_coins.getText().toString().equals("15"));
        assertEquals(15, save().coins);

        h.run(() -> GameService.getInstance().getSaveGame().setUndos(0));
        GamePlayPresenter gp = play(GameMode.HUMAN_VS_AI, 2, 3);
        move(gp, 1, 1);
        h.click("button_undo");
        h.waitShown(AddUndoPresenter.class);
        // The video reward returns to the game and raises the undos from 0 to 3.
        h.click("button_video");
        h.waitShown(GamePlayPresenter.class);
        h.waitUntil("3 undos", () -> gp.getViewer().label_undos.getText().toString().equals("3"));
        assertEquals(3, save().undos);
    }
}

package ads;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.raldaria.tictactoe.ui.popup.presenter.GamePlayPresenter;
import com.raldaria.tictactoe.ui.popup.presenter.ShopPresenter;
import com.raldaria.tictactoe.ui.popup.presenter.StartPresenter;

import adcallbacks.AdCallbacks.AdRewardCallback;
import app.board.ComputerPlayer;
import app.board.MoveLog;
import app.game.AssetLoader;
import app.game.GameData;
import app.tiles.BitPattern;
import app.tiles.Tile;
import app.tiles.TileGrid;
import core.PlatformBridge;
import game.board.Piece;
import game.board.PlayerType;
import game.board.Shape;
import model.GameOverData;
import popup.PopupManager;
import save.SaveGame;
import search.MoveSearch;
import service.GameService;
import settings.GameSettings;
import v0.Difficulty;

/**
 * The game Stage and controller: plays the turns of the game on the TileGrid (human moves from
 * the game popup, AI moves from ComputerPlayer and MoveSearch), keeps the saved board in step,
 * and passes ads and their rewards on.
 */
public class AdManager extends Stage {
    /** The backdrop the game clears the screen with, the skin colour "BG_" + background index. */
    public final Color backgroundColor = new Color();

    private final PopupManager popupManager;
    private final TileGrid grid = new TileGrid();
    private final GameSettings settings = new GameSettings(grid);
    private final ComputerPlayer computerPlayer = new ComputerPlayer(settings, grid);
    private final MoveSearch moveSearch = new MoveSearch(settings, grid);

    public AdManager(Viewport viewport, PopupManager popupManager) {
        super(viewport);
        this.popupManager = popupManager;
        backgroundColor.set(AssetLoader.instance.skin.getColor("BG_" + saveGame().backgroundIndex));
    }

    private SaveGame saveGame() {
        return GameService.getInstance().getSaveGame();
    }

    private GamePlayPresenter gamePlay() {
        return (GamePlayPresenter) popupManager.findPopup(GamePlayPresenter.class);
    }

    /**
     * Makes the grid hold the saved board: same size, same shape on each cell. Otherwise (a new
     * size, a board changed elsewhere, a game loaded at start) it is rebuilt and the saved moves
     * placed again. A saved board of another size than the chosen one is started anew.
     */
    private void syncBoard() {
        SaveGame saveGame = saveGame();
        int rows = saveGame.winLength, cols = saveGame.boardSize;
        if (saveGame.board == null || saveGame.board.length != rows * cols) saveGame.confirmBoard();
        settings.players = saveGame.players;
        settings.difficulty = saveGame.difficulty;

        boolean same = grid.grid != null && grid.rows == rows && grid.cols == cols;
        for (int i = 0; same && i < saveGame.board.length; i++) {
            same = grid.grid[i / cols][i % cols].state == shapeOf(saveGame.board[i]);
        }
        if (same) return;

        grid.resize(rows, cols, GameData.winLengths[cols - 3]);
        for (int i = 0; i < saveGame.board.length; i++) {
            if (saveGame.board[i] != -1) grid.place(saveGame.players.get(saveGame.board[i]), i / cols, i % cols);
        }
    }

    private Shape shapeOf(int player) {
        return player == -1 ? Shape.EMPTY : saveGame().players.get(player).shape;
    }

    private Piece pieceOf(Tile tile) {
        return saveGame().players.get(saveGame().board[tile.row * grid.cols + tile.col]);
    }

    /**
     * The winning line through tile: a group of the tile whose tiles of the tile's shape cover one
     * of the group's bit masks (the first tile is the highest bit). Null when there is none.
     */
    private GameOverData findWin(Tile tile) {
        for (BitPattern group : tile.groups) {
            int matching = 0;
            for (int t = 0; t < group.tileCount; t++) {
                if (group.tiles.get(t).state == tile.state) matching |= 1 << (group.tileCount - 1 - t);
            }
            for (int bits : group.bits) {
                if ((matching & bits) == bits) {
                    Tile lineStart = group.tiles.get(group.tileCount - Integer.SIZE + Integer.numberOfLeadingZeros(bits));
                    Tile lineEnd = group.tiles.get(group.tileCount - 1 - Integer.numberOfTrailingZeros(bits));
                    return new GameOverData(AssetLoader.instance.skin, false, pieceOf(tile), lineStart, lineEnd);
                }
            }
        }
        return null;
    }

    private boolean isGameOver() {
        for (Tile tile : grid.pendingTiles) if (findWin(tile) != null) return true;
        return settings.isBoardFull();
    }

    /**
     * Places the piece on the grid and on the saved board, and lets the game popup animate it;
     * onMoveAnimationEnd follows.
     */
    private void place(Piece piece, int row, int col) {
        grid.place(piece, row, col);
        saveGame().board[row * grid.cols + col] = saveGame().players.indexOf(piece);
        GameService.getInstance().save();
        gamePlay().onMove(piece, row, col, getMovesCount());
    }

    /**
     * The player to move is the one after the last placed piece, so turns follow the player order
     * from the first player on an empty board.
     */
    private Piece getPlayerToMove() {
        return saveGame().players.get(grid.activeCount % saveGame().players.size());
    }

    private void playNextTurn() {
        Piece piece = getPlayerToMove();
        if (piece.type == PlayerType.HUMAN) {
            gamePlay().setReadyNextHumanMove(true);
            return;
        }
        gamePlay().setReadyNextHumanMove(false);
        Tile pick = null;
        if (grid.activeCount == 0) {
            pick = computerPlayer.pickMove();
        } else if (grid.activeCount == 1 && (settings.difficulty != Difficulty.MEDIUM || grid.rows <= 4)) {
            pick = computerPlayer.pickResponse(grid.pendingTiles.first());
        } else if (settings.difficulty == Difficulty.HARD && grid.rows == 3
                && grid.activeCount == saveGame().players.size() && pieceOf(grid.pendingTiles.first()) == piece) {
            pick = computerPlayer.pickFollowUp();
        }
        if (pick == null || grid.grid[pick.row][pick.col].occupied) {
            int depth = GameData.searchDepths[settings.difficulty.ordinal()];
            MoveLog best = moveSearch.findBestMove(piece, piece.shape.ordinal(), grid.pendingTiles.peek(), depth, -100000, 100000);
            pick = grid.grid[best.row][best.col];
        }
        place(piece, pick.row, pick.col);
    }

    /**
     * Called by the game popup once it is shown (also after a restart). A finished board starts
     * a new game; a game in progress goes on with the player to move.
     */
    public void onShown() {
        syncBoard();
        if (isGameOver()) {
            restartGame();
            return;
        }
        gamePlay().onLoadMoves(getMovesCount());
        playNextTurn();
    }

    public void onHumanMove(int row, int col) {
        if (grid.grid[row][col].occupied) gamePlay().onFailMove();
        else place(getPlayerToMove(), row, col);
    }

    /**
     * After a placed piece has been animated: a line of the win length wins, a full board is a
     * draw, else the next player moves. A finished game leaves an empty saved board, so the game
     * popup opens the next game empty.
     */
    public void onMoveAnimationEnd() {
        GameOverData win = findWin(grid.pendingTiles.peek());
        if (win == null && !settings.isBoardFull()) {
            playNextTurn();
            return;
        }
        saveGame().confirmBoard();
        gamePlay().onGameOver(win != null ? win : new GameOverData(AssetLoader.instance.skin, true, null, null, null));
    }

    /**
     * Human moves on the board.
     */
    public int getMovesCount() {
        syncBoard();
        int count = 0;
        for (Tile tile : grid.pendingTiles) if (pieceOf(tile).type == PlayerType.HUMAN) count++;
        return count;
    }

    /**
     * Takes back the moves after the last human move and that move itself, for one undo.
     */
    public void undo() {
        if (getMovesCount() == 0) return;
        Array<Tile> tiles = new Array<Tile>();
        boolean human = false;
        while (!human) {
            Tile tile = grid.pendingTiles.peek();
            human = pieceOf(tile).type == PlayerType.HUMAN;
            saveGame().board[tile.row * grid.cols + tile.col] = -1;
            tiles.add(tile);
            grid.undo();
        }
        saveGame().setUndos(saveGame().undos - 1);
        gamePlay().onUndo(tiles, getMovesCount());
    }

    /**
     * Empties the board. The game popup's onRestart shows its buttons again and then calls
     * onShown, which gives the first turn.
     */
    public void restartGame() {
        saveGame().confirmBoard();
        syncBoard();
        gamePlay().onRestart();
    }

    public void setBackgroundIndex(int backgroundIndex) {
        saveGame().setBackgroundIndex(backgroundIndex);
        backgroundColor.set(AssetLoader.instance.skin.getColor("BG_" + backgroundIndex));
    }

    public void showInterstitial() {
        if (PlatformBridge.appBridge != null) PlatformBridge.appBridge.showInterstitial();
    }

    /**
     * The desktop has no ad network, so the reward is granted at once.
     */
    public void showRewarded(AdRewardCallback adRewardCallback) {
        onRewardEarned(adRewardCallback);
    }

    /**
     * Pays a watched video out to the popup that asked for it. Ad networks may call this off the
     * render thread, so it runs on it.
     */
    public void onRewardEarned(final AdRewardCallback adRewardCallback) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (adRewardCallback == AdRewardCallback.UNDO) {
                    gamePlay().afterWatchAd(getMovesCount());
                } else if (popupManager.getCurrentPresenter() instanceof ShopPresenter) {
                    ((ShopPresenter) popupManager.getCurrentPresenter()).afterWatchAd();
                } else {
                    ((StartPresenter) popupManager.findPopup(StartPresenter.class)).afterWatchAd();
                }
            }
        });
    }
}

package settings;

import java.util.List;

import app.tiles.TileGrid;
import game.board.Piece;
import v0.Difficulty;

/**
 * The rules the AI reads: the difficulty, the turn order of the players and whether the board is
 * full.
 */
public class GameSettings {
    public Difficulty difficulty = Difficulty.EASY;
    /**
     * In turn order; getNextPiece wraps from the last back to the first.
     */
    public List<Piece> players;
    private TileGrid board;

    public GameSettings(TileGrid board) {
        this.board = board;
    }

    public Piece getNextPiece(Piece piece) {
        return players.get((players.indexOf(piece) + 1) % players.size());
    }

    public boolean isBoardFull() {
        return board.activeCount == board.tileCount;
    }
}

/*
 * Checks the AI's move search on small 3x3 positions. `bestMove` places both players' pieces on a
 * TileGrid, runs MoveSearch for the AI at the depth given for a difficulty, and returns the chosen
 * cell as "row,col".
 */
package search;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import app.board.MoveLog;
import app.game.GameData;
import app.tiles.TileGrid;
import game.board.Color2;
import game.board.Piece;
import game.board.PlayerType;
import game.board.Shape;
import settings.GameSettings;
import v0.Difficulty;

public class MoveSearchTest {
    private final Piece ai = new Piece(PlayerType.AI, Shape.CROSS, Color2.RED);
    private final Piece human = new Piece(PlayerType.HUMAN, Shape.CIRCLE, Color2.BLUE);

    /** The AI's best cell on a 3x3 board after the given moves ({row, col} each). */
    private String bestMove(Difficulty difficulty, int[][] aiMoves, int[][] humanMoves) {
        TileGrid grid = new TileGrid();
        grid.resize(3, 3, 3);
        GameSettings settings = new GameSettings(grid);
        settings.players = Arrays.asList(ai, human);
        for (int[] m : aiMoves) grid.place(ai, m[0], m[1]);
        for (int[] m : humanMoves) grid.place(human, m[0], m[1]);
        // The depth is looked up in GameData.searchDepths by the difficulty's ordinal, so each
        // difficulty searches to its own depth.
        MoveLog best = new MoveSearch(settings, grid).findBestMove(ai, ai.shape.ordinal(), grid.pendingTiles.peek(),
                GameData.searchDepths[difficulty.ordinal()], -100000, 100000);
        return best.row + "," + best.col;
    }

    @Test
    public void takesAnImmediateWin() {
        for (Difficulty d : Difficulty.values()) {
            // The AI completes row 0 at 0,2 even though the human also threatens 1,2, and this
            // holds for every difficulty.
            assertEquals(d.name(), "0,2", bestMove(d, new int[][] {{0, 0}, {0, 1}}, new int[][] {{1, 0}, {1, 1}}));
        }
    }

    @Test
    public void blocksAnImmediateLoss() {
        // Only MEDIUM and HARD are held to blocking; EASY is not checked here.
        for (Difficulty d : new Difficulty[] {Difficulty.MEDIUM, Difficulty.HARD}) {
            assertEquals(d.name(), "1,2", bestMove(d, new int[][] {{0, 0}, {2, 1}}, new int[][] {{1, 0}, {1, 1}}));
            // The human holds the main diagonal at 0,0 and 1,1, so the only block is 2,2.
            assertEquals(d.name(), "2,2", bestMove(d, new int[][] {{0, 1}, {2, 0}}, new int[][] {{0, 0}, {1, 1}}));
        }
    }
}

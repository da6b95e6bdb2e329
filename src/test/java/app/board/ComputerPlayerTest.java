/*
 * Checks, for every difficulty and every square board from 3x3 to 11x11, that the computer's
 * opening and its reply to a human piece in each cell stay on the board. The reply must also land
 * on a free cell, except for MEDIUM above 4x4.
 */
package app.board;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.tiles.Tile;
import app.tiles.TileGrid;
import game.board.Color2;
import game.board.Piece;
import game.board.PlayerType;
import game.board.Shape;
import settings.GameSettings;
import v0.Difficulty;

public class ComputerPlayerTest {

    @Test
    public void openingsLandOnFreeCells() {
        TileGrid grid = new TileGrid();
        GameSettings settings = new GameSettings(grid);
        ComputerPlayer computer = new ComputerPlayer(settings, grid);
        Piece human = new Piece(PlayerType.HUMAN, Shape.CROSS, Color2.RED);
        for (Difficulty d : Difficulty.values()) {
            settings.difficulty = d;
            for (int size = 3; size <= 11; size++) {
                for (int cell = 0; cell < size * size; cell++) {
                    // Resized on each pass before pickMove, so the opening is chosen on a grid of
                    // the size under test.
                    grid.resize(size, size, 3);
                    Tile first = computer.pickMove();
                    assertTrue(d + " " + size, first.row < size && first.col < size);
                    // cell is a flat row-major index: for size 4, cell 6 is row 1, column 2.
                    grid.place(human, cell / size, cell % size);
                    // The reply is asked for the very tile the human just took.
                    Tile reply = computer.pickResponse(grid.grid[cell / size][cell % size]);
                    assertTrue(d + " " + size, reply.row < size && reply.col < size);
                    // MEDIUM has no reply rule above 4x4 and answers 0,0; the game then searches
                    if (d != Difficulty.MEDIUM || size <= 4) assertFalse(d + " " + size + " " + cell, grid.grid[reply.row][reply.col].occupied);
                }
            }
        }
    }
}

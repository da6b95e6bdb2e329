/*
 * Checks how TileGrid collects its win lines and how BitPattern turns a line into one sliding mask
 * per start offset, then how place and undo change tile flags, counts and the pending list.
 */
package app.tiles;

import static org.junit.Assert.*;

import org.junit.Test;

import game.board.Color2;
import game.board.Piece;
import game.board.PlayerType;
import game.board.Shape;

public class TileGridTest {
    /**
     * Counts matching groups across the tiles of row 0; a group crossing several of those tiles is
     * counted once per tile.
     */
    private static int groupsOfLength(TileGrid grid, int length) {
        int n = 0;
        for (Tile t : grid.grid[0]) for (BitPattern g : t.groups) if (g.tileCount == length) n++;
        return n;
    }

    @Test
    public void collectsRowsColumnsAndBothDiagonalsOfTheWinLength() {
        TileGrid grid = new TileGrid();
        grid.resize(3, 3, 3);
        // 3 rows, 3 columns and 2 diagonals make 8 lines.
        assertEquals(8, grid.lineCount);
        // the centre lies on its row, its column and both diagonals
        assertEquals(4, grid.grid[1][1].groups.size);
        // A corner lies on its row, its column and one diagonal; an edge middle only on its row
        // and column.
        assertEquals(3, grid.grid[0][0].groups.size);
        assertEquals(2, grid.grid[0][1].groups.size);

        // 4x4 with a line of 3: 4 rows, 4 columns, 3 diagonals each way; length-2 corners dropped
        grid.resize(4, 4, 3);
        // 4 + 4 + 3 + 3 = 14: each direction has diagonals of lengths 4, 3 and 3.
        assertEquals(14, grid.lineCount);
        // (0,3) lies on row 0, column 3 and the length-4 anti-diagonal; its other diagonal has one
        // tile.
        assertEquals(3, grid.grid[0][3].groups.size);
        assertEquals(0, groupsOfLength(grid, 2));
        assertEquals(2, groupsOfLength(grid, 3));

        // 5 rows of 3 with a line of 4: only the three columns are long enough
        grid.resize(5, 3, 4);
        // Rows of 3 and diagonals of at most 3 are shorter than 4; only columns have 5 tiles.
        assertEquals(3, grid.lineCount);
        assertEquals(1, grid.grid[0][0].groups.size);
        assertEquals(5, grid.grid[0][0].groups.get(0).tileCount);
        // A run of 4 fits in 5 tiles at 5 - 4 + 1 = 2 offsets, so two masks.
        assertEquals(2, grid.grid[0][0].groups.get(0).bitCount);
    }

    @Test
    public void computeBitsSlidesOneMaskPerOffset() {
        BitPattern p = new BitPattern();
        for (int i = 0; i < 5; i++) p.addTile(new Tile(0, i, Shape.EMPTY));
        // Five tiles, run of 3: 11100 = 28, 01110 = 14, 00111 = 7, the first mask starting at the
        // first tile.
        p.computeBits(3);
        assertArrayEquals(new int[] {28, 14, 7}, p.bits);
        assertEquals("00111", p.toPaddedBinary(7));
        // A run as long as the line leaves a single mask, 11111 = 31.
        p.computeBits(5);
        assertArrayEquals(new int[] {31}, p.bits);
    }

    @Test
    public void placeAndUndoMarkNeighboursAndRestoreCounts() {
        TileGrid grid = new TileGrid();
        grid.resize(3, 3, 3);
        Piece piece = new Piece(PlayerType.HUMAN, Shape.CROSS, Color2.RED);

        grid.place(piece, 0, 0);
        assertEquals(1, grid.activeCount);
        assertTrue(grid.grid[0][0].occupied);
        assertEquals(piece.shape, grid.grid[0][0].state);
        // The placed tile is not marked visited, while its existing neighbours, three for a
        // corner, are.
        assertFalse(grid.grid[0][0].visited);
        assertTrue(grid.grid[0][1].visited && grid.grid[1][0].visited && grid.grid[1][1].visited);
        assertFalse(grid.grid[2][2].visited);

        grid.undo();
        assertEquals(0, grid.activeCount);
        assertEquals(0, grid.pendingTiles.size);
        assertFalse(grid.grid[0][0].occupied);
        assertEquals(Shape.EMPTY, grid.grid[0][0].state);
        assertTrue(grid.grid[0][0].visited);

        // A second undo with nothing placed leaves activeCount at 0.
        grid.undo();
        assertEquals(0, grid.activeCount);
    }
}

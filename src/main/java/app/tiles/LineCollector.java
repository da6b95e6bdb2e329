/*
 * Splits a rows by cols tile grid into BitPattern groups, then computes every group's masks. Rows
 * and columns are kept when a line fits in them, and diagonals in both directions only when they
 * hold at least lineLength tiles. collect empties the group list first, and each addTile also
 * records the group on the Tile. clear empties each group's tile list, but it leaves the tiles'
 * own group lists alone.
 */
package app.tiles;

import com.badlogic.gdx.utils.Array;

// Collects the rows, columns and diagonals of a grid as tile groups.

public class LineCollector {
    /**
     * Each helper adds a new BitPattern and then fills groups.peek(), so the group must be added
     * before its tiles.
     */
    private Array<BitPattern> groups = new Array<BitPattern>();

    // Columns
    private void collectColumns(Tile[][] grid, int rows, int cols) {
        for (int col = 0; col < cols; col++) {
            groups.add(new BitPattern());

            for (int row = 0; row < rows; row++) {
                groups.peek().addTile(grid[row][col]);
            }
        }

    }

    // Diagonals
    private void collectDiagonalsUp(Tile[][] grid, int rows, int cols, int groupSize) {
        // Anti-diagonals start on row 0 at column c, with c from 0 to cols+rows-2, so every
        // row+column sum is visited. The walk goes down-left, skipping columns past the right edge
        // and stopping once the column goes negative.
        int offset = cols - 1;
        for (int i = -offset; i <= rows - 1; i++) {
            int r = 0;
            int c = offset + i;
            int j = 0;
            int k = c;
            // This first pass only counts the tiles inside the grid. For example, a 3 by 3 grid
            // with groupSize 3 keeps only c equal to 2, the full anti-diagonal; c equal to 4
            // counts just one tile.
            for (int z = 0; z < rows; z++) {
                if (k >= 0) {
                    if (k < cols) {
                        j++;
                    }
                } else {
                    break;
                }
                k--;
            }

            if (j >= groupSize) {
                groups.add(new BitPattern());

                for (; r < rows; r++) {
                    if (c >= 0) {
                        if (c < cols) {
                            groups.peek().addTile(grid[r][c]);
                        }
                    } else {
                        break;
                    }
                    c--;
                }
            }
        }
    }

    /**
     * Down-right diagonals start on row 0 at column i, with i from -(rows-1) to cols-1. Negative
     * columns are skipped until the walk enters the grid, and it stops once it passes the right
     * edge. In a 3 by 3 grid with groupSize 3, only i equal to 0 reaches three tiles.
     */
    private void collectDiagonalsDown(Tile[][] grid, int rows, int cols, int groupSize) {
        for (int i = -(rows-1); i <= cols - 1; i++) {
            int r = 0;
            int c = i;
            int j = 0;
            int k = c;
            for (int z = 0; z < rows; z++) {
                if (k < cols) {
                    if (k >= 0) {
                        j++;
                    }
                } else {
                    break;
                }
                k++;
            }

            if (j >= groupSize) {
                groups.add(new BitPattern());

                for (; r < rows; r++) {
                    if (c < cols) {
                        if (c >= 0) {
                            groups.peek().addTile(grid[r][c]);
                        }
                    } else {
                        break;
                    }
                    c++;
                }
            }
        }
    }

    private void collectRows(Tile[][] grid, int rows, int cols) {
        for (int row = 0; row < rows; row++) {
            groups.add(new BitPattern());

            for (int col = 0; col < cols; col++) {
                groups.peek().addTile(grid[row][col]);
            }
        }
    }

    private void assignPatterns(int lineLength) {
        for (BitPattern group : groups) {
            group.computeBits(lineLength);
        }
    }

    public void clear(){
        for(BitPattern g: groups)
            g.clearTiles();

        groups.clear();
    }

    public void collect(Tile[][] grid, int rows, int cols, int lineLength) {
        groups.clear();
        // A row has cols tiles, so rows are kept only when lineLength fits in cols; columns are
        // tested against rows the same way. Diagonals filter by their own counted length.
        if (lineLength <= cols) collectRows(grid, rows, cols);
        if (lineLength <= rows) collectColumns(grid, rows, cols);

        collectDiagonalsDown(grid, rows, cols, lineLength);
        collectDiagonalsUp(grid, rows, cols, lineLength);

        // Runs last because computeBits reads each group's tileCount, which is final only after
        // all tiles are added.
        assignPatterns(lineLength);
    }

    public int groupCount() {
        return groups.size;
    }
}

/*
 * Owns a rows by cols board of Tile objects and rebuilds the tiles and their line groups whenever
 * the size changes. The defaults are 3 by 3 with lines of 3. place and undo update a tile's
 * occupied state, activeCount and the pendingTiles stack. markNeighbors sets visited on the free
 * tiles in the block around a cell and gathers them so unmarkAll can reset them. grid stays null
 * until resize or rebuild runs, so place and markNeighbors need one of those first.
 */
package app.tiles;

import com.badlogic.gdx.utils.Array;

import game.board.Piece;
import game.board.Shape;

public class TileGrid {
    public LineCollector lines = new LineCollector();
    public Array<Tile> pendingTiles = new Array<Tile>();
    public Tile[][] grid;
    public int rows=3, cols=3, tileCount=9, groupSize=3;
    public int lineCount = 0;
    public int activeCount = 0;

    private void clearTiles() {
        // Reads the old grid's own dimensions instead of the fields, because resize has already
        // changed the fields before rebuild calls this.
        if (grid == null || grid.length <= 0) return;

        int rows = grid.length;
        int cols = grid[0].length;

        for (int r = 0; r < rows; r++)
            for (int c = 0; c < cols; c++)
                grid[r][c].clearGroups();
    }

    private void allocateGrid() {
        grid = new Tile[rows][cols];

        for (int r = 0; r < rows; r++)
            for (int c = 0; c < cols; c++)
                grid[r][c] = new Tile(r, c, Shape.EMPTY);
    }

    private void setDimensions(int rows, int cols, int groupSize) {
        this.rows = rows;
        this.cols = cols;
        this.groupSize = groupSize;
        this.tileCount = rows * cols;
    }

    public void resize(int rows, int cols, int groupSize) {
        setDimensions(rows, cols, groupSize);
        rebuild();
    }

    /**
     * Reverts only the latest placement, last in first out; with no placements it does nothing.
     */
    public void undo() {
        if (!pendingTiles.isEmpty()) {
            Tile t = pendingTiles.peek();
            t.state = Shape.EMPTY;
            t.occupied = false;
            activeCount--;

            Array<Tile> unmark = new Array<Tile>();
            markNeighbors(t.row, t.col, unmark);
            pendingTiles.pop();
        }
    }

    public void rebuild() {
        pendingTiles.clear();
        // Old tiles drop their group references before allocateGrid replaces them with fresh EMPTY
        // tiles.
        clearTiles();
        allocateGrid();
        lines.clear();
        // Collects lines over the new grid, and lineCount records how many groups resulted.
        lines.collect(grid, rows, cols, groupSize);
        lineCount = lines.groupCount();
        activeCount = 0;
    }

    /**
     * Resets visited on the gathered tiles and empties the list, so it can be reused for the next
     * marking pass.
     */
    public void unmarkAll(Array<Tile> tiles) {
        for (Tile t : tiles) t.visited = false;
        tiles.clear();
    }

    /**
     * y is the row and x the column, with no bounds check. Placing on an already occupied tile
     * still raises activeCount and pushes the tile again.
     */
    public void place(Piece piece, int y, int x) {
        Tile t = grid[y][x];
        t.state = piece.shape;
        t.occupied = true;
        t.visited = false;
        activeCount++;
        pendingTiles.add(t);

        Array<Tile> unmark = new Array<Tile>();
        markNeighbors(y, x, unmark);
    }

    // Marks the free, not yet visited tiles around (y, x), the tile itself included.
    public void markNeighbors(int y, int x, Array<Tile> toUnmark) {
        // Clamps the block to the grid: on a 3 by 3 grid, (0, 0) covers rows 0 to 1 and columns 0
        // to 1, while (1, 1) covers all nine tiles.
        int startY = (y < 1) ? 0 : y - 1;
        int startX = (x < 1) ? 0 : x - 1;
        int endY   = (y < rows - 1) ? y + 1 : y;
        int endX   = (x < cols - 1) ? x + 1 : x;

        for (int i = startY; i <= endY; i++) {
            for (int j = startX; j <= endX; j++) {
                Tile tile = grid[i][j];

                // Occupied and already visited tiles are skipped, so a second call with the same
                // list adds no duplicates.
                if (tile.occupied || tile.visited) continue;

                tile.visited = true;
                toUnmark.add(tile);
            }
        }

    }
}

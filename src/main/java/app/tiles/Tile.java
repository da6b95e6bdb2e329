package app.tiles;

import com.badlogic.gdx.utils.Array;

import game.board.Shape;

/**
 * One cell of the grid. groups lists every line pattern that contains it.
 */
public class Tile {
    public boolean visited = false;
    public boolean occupied = false;
    public int row, col, groupCount;
    public Shape state;
    public Array<BitPattern> groups = new Array<BitPattern>();

    public Tile(int row, int col, Shape state) {
        this.row = row;
        this.col = col;
        this.state = state;
    }

    /**
     * Compares by identity, so adding the same pattern twice records it once. groupCount follows
     * the list size.
     */
    public void addGroup(BitPattern pattern) {
        if (!groups. contains (pattern, true)) {
            groups.add(pattern);
            groupCount = groups.size;
        }
    }

    public void moveTo(int row, int col) {
        this.row = row;
        this.col = col;
    }

    public void clearGroups() {
        groups.clear();
    }
}

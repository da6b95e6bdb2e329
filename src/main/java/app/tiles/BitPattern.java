/*
 * Holds one line of tiles, such as a row, column or diagonal, and the bit masks a run of
 * lineLength tiles can cover in it, each read left to right over tileCount bits as toPaddedBinary
 * prints them.
 */
package app.tiles;

import com.badlogic.gdx.utils.Array;

public class BitPattern {
    public int tileCount, bitCount;
    public Array<Tile> tiles = new Array<>();
    public int[] bits;

    private String padLeft(String value, int length) {
        int padding = length - value.length();
        for (int i = 0; i < padding; i++) {
            value = "0" + value;
        }
        return value;
    }

    public void addTile(Tile tile) {
        tiles.add(tile);
        // tileCount follows the list size, so computeBits must run after every addTile call for
        // the line.
        tileCount = tiles.size;
        tile.addGroup(this);
    }

    // One mask of lineLength set bits for every offset the line can take within the group.
    public void computeBits(int lineLength) {
        // Example with tileCount 5 and lineLength 3: binary is 111 and shiftSpace is 2, giving
        // three masks 11100, 01110, 00111. If lineLength equals tileCount plus one the array is
        // empty, and if it is larger the array size is negative and construction throws.
        int binary = pow(2, lineLength) - 1;
        int shiftSpace = tileCount - lineLength;

        bitCount = shiftSpace + 1;
        bits = new int[bitCount];
        for (int i = 0; i < bitCount; i++) {
            bits[i] = binary << (shiftSpace - i);
        }
    }

    public String toPaddedBinary(int number) {
        String binary = Integer.toBinaryString(number);

        if (binary.length() < tileCount)
            binary = padLeft(binary, tileCount);

        return binary;
    }

    /**
     * Repeated multiplication: b of 0 gives 1, and results past 2^31 overflow int.
     */
    private int pow(int a, int b) {
        int c = 1;
        for (int i = 1; i <= b; c *= a, i++) ;
        return c;
    }

    public void clearTiles() {
        tiles.clear();
    }
}

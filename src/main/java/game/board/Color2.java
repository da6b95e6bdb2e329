/*
 * Thirteen board colors that cycle in declaration order and wrap at both ends, so BLACK.next() is
 * RED and RED.previous() is BLACK.
 */
package game.board;

public enum Color2 {
    
    RED,
    ORANGE,
    YELLOW,
    SWAMP,
    GREEN,
    FOREST,
    CYAN,
    BLUE,
    PURPLE,
    MAGENTA,
    BROWN,
    GRAY,
    BLACK;

    public static final Color2[] VALUES = values();

    public Color2 next() {
        return VALUES[(this.ordinal() + 1) % VALUES.length];
    }
    
    public Color2 previous() {
        return VALUES[(this.ordinal() - 1 + VALUES.length) % VALUES.length];
    }
    
}

/*
 * Piece shapes with EMPTY first; next and previous cycle only through the drawable shapes, so
 * CAR.next() is CROSS and CROSS.previous() is CAR.
 */
package game.board;

public enum Shape {

    EMPTY,
    CROSS,
    CIRCLE,
    TRIANGLE,
    QUAD,
    STAR,
    SPIRAL,
    SUN,
    TREE,
    FLOWER,
    HEART,
    QUAD_SPIRAL,
    FLAG,
    LEAF,
    VANE,
    HOUSE,
    CAT,
    SKELET,
    SMILE,
    DIAMOND,
    CAR;
    
    public static final Shape[] VALUES = values();
    
    public Shape next() {
        int i = (this.ordinal() + 1) % VALUES.length;
        // EMPTY is skipped when cycling
        if (i == EMPTY.ordinal()) {
            i++;
        }
        return VALUES[i];
    }
    
    public Shape previous() {
        int i = this.ordinal() - 1;
        // EMPTY is skipped when cycling
        if (i == EMPTY.ordinal()) {
            i--;
        }
        return VALUES[(i + VALUES.length) % VALUES.length];
    }
    
    /**
     * Zero-based index counted from CROSS: CROSS gives 0, CAR gives 19 and EMPTY gives -1.
     */
    public int getOffset() {
        return this.ordinal() - 1;
    }
    
}

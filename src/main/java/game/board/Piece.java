/*
 * Serializable board piece holding its owner type, shape and color, plus a score that the
 * constructor leaves at zero.
 */
package game.board;

import java.io.Serializable;

public class Piece implements Serializable {
    
    public PlayerType type;
    public Shape shape;
    public Color2 color;
    public int score;
    
    public Piece(final PlayerType type, final Shape shape, final Color2 color) {
        this.type = type;
        this.shape = shape;
        this.color = color;
    }
    
}

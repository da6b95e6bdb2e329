package model;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import app.tiles.Tile;
import data.PopupContext;
import game.board.Piece;

/**
 * How a game ended: a draw, or the winner with the first and last tile of the winning line.
 */
public class GameOverData extends PopupContext {
    public boolean isDraw;
    public Piece winner;
    public Tile lineStart, lineEnd;

    public GameOverData(Skin skin, boolean isDraw, Piece winner, Tile lineStart, Tile lineEnd) {
        super(skin);
        this.isDraw = isDraw;
        this.winner = winner;
        this.lineStart = lineStart;
        this.lineEnd = lineEnd;
    }
}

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
    public Tile b0, b1;

    public GameOverData(Skin skin, boolean isDraw, Piece winner, Tile b0, Tile b1) {
        super(skin);
        this.isDraw = isDraw;
        this.winner = winner;
        this.b0 = b0;
        this.b1 = b1;
    }
}

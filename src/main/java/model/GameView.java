package model;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import data.PopupContext;

/**
 * Popup data of the game screens: whether a player is the AI, and the board size.
 */
public class GameView extends PopupContext {
    public boolean vsAI;
    public int boardWidth;
    public int boardHeight;

    public GameView(Skin skin, boolean vsAI, int boardWidth, int boardHeight) {
        super(skin);
        this.vsAI = vsAI;
        this.boardWidth = boardWidth;
        this.boardHeight = boardHeight;
    }
}

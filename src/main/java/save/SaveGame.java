package save;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.game.GameData;
import app.game.GameMode;
import game.board.Color2;
import game.board.Piece;
import game.board.PlayerType;
import game.board.Shape;
import service.GameService;
import v0.Difficulty;

/**
 * Everything the game keeps between runs. Fields are public; each setter stores its value and
 * saves the whole game through GameService.
 */
public class SaveGame implements Serializable {

    private static final long serialVersionUID = 1L;

    public int coins = 0;
    public int undos = 3;
    /** Backdrop colour scheme 1..3, the skin colour "BG_" + backgroundIndex. */
    public int backgroundIndex = 1;
    public boolean soundEnabled = true;
    public boolean musicEnabled = true;
    /** Shows the won and drawn board sizes on the board popup. */
    public boolean lampOn = false;
    public GameMode gameMode = GameMode.HUMAN_VS_AI;
    public Difficulty difficulty = Difficulty.EASY;
    /** Board width and height; boards are square. */
    public int boardSize = 3;
    public int winLength = 3;
    /** One piece per player, in turn order; its size is the player count. */
    public List<Piece> players = new ArrayList<>();
    /** One "1"/"0" flag per shape offset, split by spaces; the first four shapes cost nothing. */
    public String boughtSkins = "1 1 1 1 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0";
    /** The game in progress: the player index on each cell (row * boardSize + col), -1 if empty. */
    public int[] board;
    /** The AI's last score per cell, -100000 where none. */
    public int[] scores;

    /**
     * Results per player count, difficulty and board size 3..11: 0 none, 50 draw, 100 win.
     */
    public ArrayList<Integer> size2Easy = emptyResults(), size2Medium = emptyResults(), size2Hard = emptyResults(),
            size3Easy = emptyResults(), size3Medium = emptyResults(), size3Hard = emptyResults(),
            size4Easy = emptyResults(), size4Medium = emptyResults(), size4Hard = emptyResults();

    public SaveGame() {
        buildPlayers(2);
        clearBoard();
    }

    private static ArrayList<Integer> emptyResults() {
        return new ArrayList<>(Collections.nCopies(9, 0));
    }

    private void save() {
        GameService.getInstance().save();
    }

    public void setCoins(int coins) {
        this.coins = coins;
        save();
    }

    public void setUndos(int undos) {
        this.undos = undos;
        save();
    }

    public void setBackgroundIndex(int backgroundIndex) {
        this.backgroundIndex = backgroundIndex;
        save();
    }

    public void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
        save();
    }

    public void setMusicEnabled(boolean musicEnabled) {
        this.musicEnabled = musicEnabled;
        save();
    }

    public void setLampOn(boolean lampOn) {
        this.lampOn = lampOn;
        save();
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
        save();
    }

    public void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
        save();
    }

    public void setBoardSize(int width, int height) {
        this.boardSize = width;
        this.winLength = height;
        save();
    }

    /**
     * Starts an empty board of the chosen size.
     */
    public void confirmBoard() {
        clearBoard();
        save();
    }

    private void clearBoard() {
        board = new int[boardSize * winLength];
        scores = new int[boardSize * winLength];
        Arrays.fill(board, -1);
        Arrays.fill(scores, -100000);
    }

    /**
     * Keeps the shapes and colours of the players that stay, adds new ones on free owned shapes
     * and colours; the first player is human, the others AI against the AI, else human.
     */
    public void setPlayerCount(int count) {
        buildPlayers(count);
        save();
    }

    private void buildPlayers(int count) {
        while (players.size() > count) players.remove(players.size() - 1);
        String[] owned = boughtSkins.split(" ");
        while (players.size() < count) {
            Shape shape = Shape.CROSS;
            while (isTaken(shape, null) || !owned[shape.getOffset()].equals("1")) shape = shape.next();
            Color2 color = null;
            for (int i = 0; color == null; i++) {
                Color2 c = Color2.valueOf(GameData.colorNames[i]);
                if (!isTaken(null, c)) color = c;
            }
            players.add(new Piece(PlayerType.HUMAN, shape, color));
        }
        for (int i = 1; i < count; i++) {
            players.get(i).type = gameMode == GameMode.HUMAN_VS_AI ? PlayerType.AI : PlayerType.HUMAN;
        }
        players.get(0).type = PlayerType.HUMAN;
    }

    private boolean isTaken(Shape shape, Color2 color) {
        for (Piece p : players) {
            if (p.shape == shape || p.color == color) return true;
        }
        return false;
    }

    public void swapPlayers(int i, int j) {
        Collections.swap(players, i, j);
        save();
    }

    /**
     * Sets the result of the current player count, difficulty and board size.
     */
    public void setLevelProgress(int value) {
        getResults(players.size(), difficulty).set(boardSize - 3, value);
        save();
    }

    private ArrayList<Integer> getResults(int playerCount, Difficulty difficulty) {
        switch (playerCount * 3 + difficulty.ordinal()) {
            case 6: return size2Easy;
            case 7: return size2Medium;
            case 8: return size2Hard;
            case 9: return size3Easy;
            case 10: return size3Medium;
            case 11: return size3Hard;
            case 12: return size4Easy;
            case 13: return size4Medium;
            default: return size4Hard;
        }
    }

    private int sumResults(int playerCount) {
        int sum = 0;
        for (Difficulty d : Difficulty.values()) {
            for (int v : getResults(playerCount, d)) sum += v;
        }
        return sum;
    }

    /**
     * Percentage of the 27 results (3 difficulties x 9 sizes) of this player count; a draw counts
     * half a win.
     */
    public int getProgress(int playerCount) {
        return sumResults(playerCount) / 27;
    }

    /**
     * Percentage over all 81 results.
     */
    public int getProgress() {
        return (sumResults(2) + sumResults(3) + sumResults(4)) / 81;
    }
}

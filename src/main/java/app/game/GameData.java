/*
 * Static tables of game constants. colorNames and skinPrices each hold 20 entries, so one index
 * fits both. Color names repeat, so an entry is identified by its index, not its name.
 */
package app.game;

public abstract class GameData {
    public static final int[] winLengths = { 3, 3, 4, 4, 4, 4, 5, 5, 5 };
    public static final int[] searchDepths = { 1, 4, 4};
    public static final String[] colorNames = { "BLUE", "RED", "ORANGE", "GREEN", "CYAN", "PURPLE",
            "YELLOW", "FOREST", "GREEN", "RED", "BROWN", "MAGENTA","ORANGE", "SWAMP", "CYAN", "GRAY", "BLACK", "YELLOW", "PURPLE", "GREEN"
    };

    /**
     * The prices never decrease, and the first four are all 0.
     */
    public static final int[] skinPrices = { 0, 0, 0, 0, 20, 30, 50, 75, 100, 120, 150,
            200, 250, 300, 425, 555, 660, 700, 880, 1000};
}

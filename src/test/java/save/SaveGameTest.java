/*
 * Checks SaveGame through GameService: a save written to disk is read back by a new service,
 * unreadable content falls back to defaults, progress is averaged over the level tables, and
 * players keep distinct owned shapes and colours. Before each test, `isolateSaveFile` points the
 * static save file at a temporary path and clears the singleton, so every test starts from an
 * empty save.
 */
package save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.badlogic.gdx.files.FileHandle;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.game.GameMode;
import game.board.PlayerType;
import game.board.Shape;
import service.GameService;
import v0.Difficulty;

public class SaveGameTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void isolateSaveFile() {
        // Must be set before the singleton is cleared, or the rebuilt service would use a file
        // left by another test.
        GameService.saveFile = new FileHandle(new File(folder.getRoot(), "save.dat"));
        GameService.instance = null;
    }

    /** A new GameService reads back what the last one saved. */
    @Test
    public void newServiceReadsBackTheSavedGame() {
        SaveGame saved = GameService.getInstance().getSaveGame();
        saved.setCoins(42);
        saved.setPlayerCount(3);
        // With three players, the AI sits at index 2; after the swap it is at index 0, which the
        // read-back checks.
        saved.swapPlayers(0, 2);
        saved.setBoardSize(5, 5);
        // The board array is built at confirm time: 5 × 5 gives 25 cells, with empty cells at -1,
        // which the untouched cell 6 shows.
        saved.confirmBoard();
        saved.board[7] = 1;
        GameService.getInstance().save();

        // A new service, instead of `getInstance`, forces the file to be read again rather than
        // reusing the object in memory.
        SaveGame read = new GameService().getSaveGame();
        assertEquals(42, read.coins);
        assertEquals(3, read.players.size());
        assertEquals(saved.players.get(0).shape, read.players.get(0).shape);
        assertEquals(PlayerType.AI, read.players.get(0).type);
        assertEquals(5, read.boardSize);
        assertEquals(25, read.board.length);
        assertEquals(1, read.board[7]);
        assertEquals(-1, read.board[6]);
    }

    @Test
    public void unreadableSaveStartsWithDefaults() {
        // Text that is not a save yields the defaults: 0 coins, 3 undos, 2 players and a 3x3 board
        // of 9 cells.
        GameService.saveFile.writeString("not a save", false);
        SaveGame read = new GameService().getSaveGame();
        assertEquals(0, read.coins);
        assertEquals(3, read.undos);
        assertEquals(2, read.players.size());
        assertEquals(9, read.board.length);
    }

    @Test
    public void progressIsThePercentageOfWinsWithDrawsCountingHalf() {
        SaveGame save = GameService.getInstance().getSaveGame();
        save.setPlayerCount(2);
        save.setDifficulty(Difficulty.HARD);
        save.setBoardSize(11, 11);
        save.setLevelProgress(100);
        // Tables are indexed by board size minus 3, so 11x11 is index 8 and 3x3 is index 0.
        assertEquals(100, (int) save.size2Hard.get(8));
        save.setPlayerCount(3);
        save.setBoardSize(3, 3);
        save.setLevelProgress(50);
        assertEquals(50, (int) save.size3Hard.get(0));
        // Each player count has 27 entries (3 difficulties × 9 sizes), and integer division gives
        // 100/27 = 3 for two players and 50/27 = 1 for three; the overall figure divides by 81
        // across three player counts.
        assertEquals(100 / 27, save.getProgress(2));
        assertEquals(50 / 27, save.getProgress(3));
        assertEquals(0, save.getProgress(4));
        assertEquals(150 / 81, save.getProgress());

        for (int i = 0; i < 9; i++) {
            save.size2Easy.set(i, 100);
            save.size2Medium.set(i, 100);
            save.size2Hard.set(i, 100);
        }
        assertEquals(100, save.getProgress(2));
        // All 27 two-player entries at 100 give 2700; adding the 50 gives 2750/81 = 33.
        assertEquals((2700 + 50) / 81, save.getProgress());
    }

    @Test
    public void playersGetDistinctOwnedShapesAndColoursAndTypesByMode() {
        SaveGame save = GameService.getInstance().getSaveGame();
        assertEquals(2, save.players.size());
        assertEquals(PlayerType.HUMAN, save.players.get(0).type);
        assertEquals(PlayerType.AI, save.players.get(1).type);

        save.players.get(0).shape = Shape.QUAD;
        save.setGameMode(GameMode.HUMAN_VS_HUMAN);
        save.setPlayerCount(4);
        // Growing the player count keeps the shape already chosen for player 0; the new players
        // get shapes whose ownership flag is "1", and no two players share a shape or colour.
        assertEquals(Shape.QUAD, save.players.get(0).shape);
        String[] owned = save.boughtSkins.split(" ");
        for (int i = 0; i < 4; i++) {
            assertEquals(PlayerType.HUMAN, save.players.get(i).type);
            assertEquals("1", owned[save.players.get(i).shape.getOffset()]);
            for (int j = 0; j < i; j++) {
                assertNotEquals(save.players.get(j).shape, save.players.get(i).shape);
                assertNotEquals(save.players.get(j).color, save.players.get(i).color);
            }
        }
    }
}

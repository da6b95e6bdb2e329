/*
 * Drives the game's popups end to end: each test points the save at a fresh temporary file, starts
 * the game through GameHarness, taps buttons by actor name and then checks both the widgets and
 * the saved game. `start` must run first in every test, since it resets the static GameService and
 * creates the harness that `save` and `stop` rely on. Widget and save reads go through the
 * harness's `call`, and each step waits for the next presenter to be shown before tapping on it.
 */
package com.raldaria.tictactoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.raldaria.tictactoe.ui.popup.presenter.AddCoinsPresenter;
import com.raldaria.tictactoe.ui.popup.presenter.BoardPresenter;
import com.raldaria.tictactoe.ui.popup.presenter.BuyPresenter;
import com.raldaria.tictactoe.ui.popup.presenter.GamePlayPresenter;
import com.raldaria.tictactoe.ui.popup.presenter.PlayersPresenter;
import com.raldaria.tictactoe.ui.popup.presenter.SettingsPresenter;
import com.raldaria.tictactoe.ui.popup.presenter.ShopPresenter;
import com.raldaria.tictactoe.ui.popup.presenter.SkinsPresenter;
import com.raldaria.tictactoe.ui.popup.presenter.StartPresenter;
import com.raldaria.tictactoe.ui.popup.view.SettingsPopup;
import com.raldaria.tictactoe.ui.popup.view.SkinsPopup;

import java.io.File;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.game.GameMode;
import data.PopupContext;
import game.board.Color2;
import game.board.PlayerType;
import game.board.Shape;
import model.GameView;
import save.SaveGame;
import service.GameService;
import v0.Difficulty;

/**
 * The popups driven through the real game: taps on the named buttons.
 */
public class UiFlowTest {
    /**
     * A new folder for each test keeps one test's save file and harness files away from the next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Stays null until `start` runs, which is why `stop` checks it.
     */
    private GameHarness h;

    /** Starts the game on a save that has these coins. */
    private void start(int coins) {
        // The save file must be set before the instance is cleared and rebuilt below; otherwise
        // `getInstance` would keep the service, and its save, from an earlier test.
        GameService.saveFile = new FileHandle(new File(folder.getRoot(), "savegame.dat"));
        GameService.instance = null;
        // Coins are set before the harness builds the game, so the start screen reads them from
        // the save.
        GameService.getInstance().getSaveGame().setCoins(coins);
        h = new GameHarness(folder.getRoot());
        // Later clicks look up buttons by name, so the start popup must be up before any of them.
        h.waitShown(StartPresenter.class);
    }

    @After
    public void stop() {
        // Also runs when a test failed before `start` created the harness.
        if (h != null) h.exit();
    }

    private SaveGame save() {
        return h.call(() -> GameService.getInstance().getSaveGame());
    }

    @Test
    public void startShowsTheSavedCoinsAndProgress() {
        start(37);
        StartPresenter start = h.presenter(StartPresenter.class);
        assertEquals("37", h.call(() -> start.getViewer().coinsTable.label_coins.getText().toString()));
        // A fresh save has no level progress yet, so the progress label reads 0%.
        assertEquals("0%", h.call(() -> start.getViewer().label_progress.getText().toString()));
    }

    @Test
    public void settingsTogglesChangeTheSaveAndStylesAndBackReturns() {
        start(0);
        h.click("button_settings");
        SettingsPopup v = h.waitShown(SettingsPresenter.class).getViewer();
        // One tap on each toggle turns sound and music off, so the defaults were on; a second
        // sound tap turns it back on.
        h.click("button_sound");
        h.click("button_music");
        h.click("button_change_bg_3");
        assertFalse(save().soundEnabled);
        assertFalse(save().musicEnabled);
        assertEquals(3, save().backgroundIndex);
        // The button's style is swapped for the skin's named off style, and the same instance is
        // checked with assertSame.
        assertSame(v.skin.get("sound_off", Button.ButtonStyle.class), h.call(() -> v.button_sound.getStyle()));
        assertSame(v.skin.get("music_off", Button.ButtonStyle.class), h.call(() -> v.button_music.getStyle()));
        // Only the chosen background shows its checkmark.
        assertTrue(h.call(() -> v.image_checkmark_3.isVisible() && !v.image_checkmark_1.isVisible()));
        h.click("button_sound");
        assertTrue(save().soundEnabled);
        assertSame(v.skin.get("sound_on", Button.ButtonStyle.class), h.call(() -> v.button_sound.getStyle()));
        h.click("button_back");
        h.waitShown(StartPresenter.class);
    }

    @Test
    public void setupPathStartsTheChosenGame() {
        start(0);
        h.click("button_single");
        // Choosing single play marks the players popup's GameView as vsAI, which later becomes
        // HUMAN_VS_AI in the save.
        assertTrue(((GameView) h.data(h.waitShown(PlayersPresenter.class))).vsAI);
        h.click("button_three_players");
        BoardPresenter board = h.waitShown(BoardPresenter.class);
        assertFalse(board.getViewer().filterData(new PopupContext(null)));
        h.click("button_hard");
        h.click("button_gridSize_5x5");
        h.click("button_next");
        h.waitShown(SkinsPresenter.class);
        h.click("button_next");
        GamePlayPresenter play = h.waitShown(GamePlayPresenter.class);
        // The 5x5 choice gives 5 cells per row and 5 × 5 = 25 cell buttons, matching the 25-entry
        // board array in the save.
        assertEquals(5, (int) h.call(() -> play.getViewer().board_width));
        assertEquals(25, (int) h.call(() -> play.getViewer().buttons_cells.size));
        assertEquals(3, save().players.size());
        assertEquals(Difficulty.HARD, save().difficulty);
        assertEquals(GameMode.HUMAN_VS_AI, save().gameMode);
        assertEquals(25, save().board.length);
    }

    @Test
    public void skinsStepShapesAndColoursAndSwapPlayers() {
        start(0);
        h.click("button_two");
        h.waitShown(PlayersPresenter.class);
        h.click("button_two_players");
        h.waitShown(BoardPresenter.class);
        h.click("button_next");
        h.waitShown(SkinsPresenter.class);
        assertEquals(Shape.CROSS, save().players.get(0).shape);
        assertEquals(Shape.CIRCLE, save().players.get(1).shape);
        // CIRCLE is taken, STAR..CAR are not owned.
        h.click("button_next_shape_0");
        assertEquals(Shape.TRIANGLE, save().players.get(0).shape);
        // From CROSS, next skips CIRCLE (player 1 holds it) and lands on TRIANGLE; two more taps
        // go to QUAD and then wrap back to CROSS, since STAR..CAR are not owned; prev from CROSS
        // wraps to QUAD.
        h.click("button_next_shape_0");
        h.click("button_next_shape_0");
        assertEquals(Shape.CROSS, save().players.get(0).shape);
        h.click("button_prev_shape_0");
        assertEquals(Shape.QUAD, save().players.get(0).shape);

        Color2 color = save().players.get(1).color;
        // One step forward and then two steps back leaves the colour one step before where it
        // started.
        h.click("button_next_color_1");
        assertEquals(color.next(), save().players.get(1).color);
        h.click("button_prev_color_1");
        h.click("button_prev_color_1");
        assertEquals(color.previous(), save().players.get(1).color);

        // Swapping rows 0 and 1 exchanges the whole players, so the QUAD player moves to index 1
        // and stays HUMAN in two-player mode.
        h.click("button_swap_1");
        assertEquals(Shape.CIRCLE, save().players.get(0).shape);
        assertEquals(Shape.QUAD, save().players.get(1).shape);
        assertEquals(PlayerType.HUMAN, save().players.get(1).type);
        // the top row now holds player 1: its buttons and image follow it
        h.click("button_next_shape_0");
        assertEquals(Shape.TRIANGLE, save().players.get(0).shape);
        SkinsPopup v = h.presenter(SkinsPresenter.class).getViewer();
        // The row-0 controls must sit inside the first player table, so after a swap the top row's
        // buttons act on whoever now holds index 0.
        assertTrue(h.call(() -> v.findActor("button_next_shape_0").isDescendantOf(v.tables_players.get(0))
                && v.images_shapes.get(0).isDescendantOf(v.tables_players.get(0))));
    }

    @Test
    public void purchaseWithEnoughCoinsAndRefusalWithout() {
        // With 25 coins, skin 4 is affordable: the purchase leaves 5, so it cost 20.
        start(25);
        h.click("button_shop");
        h.waitShown(ShopPresenter.class);
        h.click("button_buy_4");
        h.waitShown(BuyPresenter.class);
        h.click("button_yes");
        // Ownership is a space-separated list of flags indexed by skin, where "1" marks a bought
        // skin; the test polls until flag 4 flips.
        h.waitUntil("skin 4 bought", () -> GameService.getInstance().getSaveGame().boughtSkins.split(" ")[4].equals("1"));
        assertEquals(5, save().coins);
        // Once a skin is owned, its buy button is hidden in the shop.
        assertFalse(h.call(() -> h.game.popupManager.findPopup(ShopPresenter.class).getViewer().findActor("button_buy_4").isVisible()));

        h.waitShown(ShopPresenter.class);
        h.click("button_buy_5");
        // With 5 coins left, skin 5 opens the add-coins popup instead of buying, and neither the
        // coins nor flag 5 change.
        h.waitShown(AddCoinsPresenter.class);
        assertEquals(5, save().coins);
        assertEquals("0", save().boughtSkins.split(" ")[5]);
    }
}

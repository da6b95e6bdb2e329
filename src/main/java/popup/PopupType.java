/*
 * Maps each popup kind to a factory that builds its presenter, wired to the given PopupManager.
 * Each constant casts the general PopupData to the type its presenter expects: PopupContext for
 * START, SETTINGS, SKINS, SHOP, BUY, RESTART, ADDCOINS and ADDUNDO; GameView for PLAYERS, BOARD
 * and GAMEPLAY; and GameOverData for GAMEOVER. PopupManager.addPopup calls create and then puts
 * the presenter's view on the stage.
 */
package popup;

import com.raldaria.tictactoe.ui.popup.presenter.AddCoinsPresenter;
import com.raldaria.tictactoe.ui.popup.presenter.AddUndoPresenter;
import com.raldaria.tictactoe.ui.popup.presenter.BoardPresenter;
import com.raldaria.tictactoe.ui.popup.presenter.BuyPresenter;
import com.raldaria.tictactoe.ui.popup.presenter.GameOverPresenter;
import com.raldaria.tictactoe.ui.popup.presenter.GamePlayPresenter;
import com.raldaria.tictactoe.ui.popup.presenter.PlayersPresenter;
import com.raldaria.tictactoe.ui.popup.presenter.RestartPresenter;
import com.raldaria.tictactoe.ui.popup.presenter.SettingsPresenter;
import com.raldaria.tictactoe.ui.popup.presenter.ShopPresenter;
import com.raldaria.tictactoe.ui.popup.presenter.SkinsPresenter;
import com.raldaria.tictactoe.ui.popup.presenter.StartPresenter;
import com.mstar.engine.ui.popup.presenter.PopupPresenter;
import model.GameOverData;
import model.GameView;
import data.PopupContext;
import data.PopupData;

public enum PopupType {
    START {
        @Override
        public PopupPresenter create(PopupData data, PopupManager manager) {
            // Passing data of any other class throws ClassCastException here. A null value passes
            // the cast and reaches the presenter as null.
            return new StartPresenter((PopupContext) data, manager);
        }
    },
    SETTINGS {
        @Override
        public PopupPresenter create(PopupData data, PopupManager manager) {
            return new SettingsPresenter((PopupContext) data, manager);
        }
    },
    PLAYERS {
        @Override
        public PopupPresenter create(PopupData data, PopupManager manager) {
            // PLAYERS needs a GameView; handing it a PopupContext fails at this cast.
            return new PlayersPresenter((GameView) data, manager);
        }
    },
    BOARD {
        @Override
        public PopupPresenter create(PopupData data, PopupManager manager) {
            return new BoardPresenter((GameView) data, manager);
        }
    },
    SKINS {
        @Override
        public PopupPresenter create(PopupData data, PopupManager manager) {
            return new SkinsPresenter((PopupContext) data, manager);
        }
    },
    SHOP {
        @Override
        public PopupPresenter create(PopupData data, PopupManager manager) {
            return new ShopPresenter((PopupContext) data, manager);
        }
    },
    BUY {
        @Override
        public PopupPresenter create(PopupData data, PopupManager manager) {
            return new BuyPresenter((PopupContext) data, manager);
        }
    },
    RESTART {
        @Override
        public PopupPresenter create(PopupData data, PopupManager manager) {
            return new RestartPresenter((PopupContext) data, manager);
        }
    },
    ADDCOINS {
        @Override
        public PopupPresenter create(PopupData data, PopupManager manager) {
            return new AddCoinsPresenter((PopupContext) data, manager);
        }
    },
    ADDUNDO {
        @Override
        public PopupPresenter create(PopupData data, PopupManager manager) {
            return new AddUndoPresenter((PopupContext) data, manager);
        }
    },
    GAMEPLAY {
        @Override
        public PopupPresenter create(PopupData data, PopupManager manager) {
            return new GamePlayPresenter((GameView) data, manager);
        }
    },
    GAMEOVER {
        @Override
        public PopupPresenter create(PopupData data, PopupManager manager) {
            // GAMEOVER is the only kind that takes GameOverData.
            return new GameOverPresenter((GameOverData) data, manager);
        }
    },
    ;

    /**
     * Abstract, so every constant has to supply its own factory; adding a kind without create does
     * not compile.
     */
    public abstract PopupPresenter create(PopupData data, PopupManager manager);
}

/*
 * Keeps the popups that belong to one Stage. addPopup builds a presenter through a PopupType, adds
 * its view to the stage and stores it. showPopup and hidePopup act on the first stored presenter
 * whose class matches, and they track open popups in show order so that currentPresenter is the
 * latest one still open. attachStage has to run before addPopup, because addPopup uses the stage;
 * it also forgets all presenters. updatePopups sends the frame delta to every stored presenter,
 * shown or hidden.
 */
package popup;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.mstar.engine.ui.popup.presenter.PopupPresenter;
import data.PopupData;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PopupManager {
    private List<PopupPresenter> presenters = new ArrayList<>();
    /**
     * The LinkedHashSet keeps each presenter once, in first-show order. Showing an already shown
     * popup does not move it to the end, although showPopup still makes it current.
     */
    private Set<PopupPresenter> shownPresenters = new LinkedHashSet<>();
    private PopupPresenter currentPresenter;
    public PopupPresenter lastPresenter;
    private Stage stage;

    public void addPopup(PopupType type, PopupData data) {
        PopupPresenter presenter = type.create(data, this);
        this.stage.addActor(presenter.getViewer());
        presenters.add(presenter);
    }

    /**
     * Matching uses isInstance, so a subclass of popupClass also counts. The first match in add
     * order wins, and null is returned when nothing matches.
     */
    public PopupPresenter findPopup(Class popupClass) {

        for (PopupPresenter presenter : presenters) {
            if (popupClass.isInstance(presenter)) {
                return presenter;
            }
        }

        return null;
    }

    public void hidePopup(Class popupClass) {
        for (PopupPresenter presenter : presenters) {
            if (popupClass.isInstance(presenter)) {
                presenter.hide();
                this.shownPresenters.remove(presenter);

                // the most recently shown popup that is still open becomes current
                if (this.shownPresenters.size() > 0) {
                    // Example: with A, B and C shown, hiding B leaves A and C, so C becomes
                    // current.
                    this.currentPresenter = (PopupPresenter) this.shownPresenters.toArray()[this.shownPresenters.size() - 1];
                } else {
                    this.currentPresenter = null;
                }
                break;
            }
        }
    }

    public void attachStage(Stage stage) {
        this.stage = stage;
        presenters.clear();
        shownPresenters.clear();
        currentPresenter = null;
    }

    public void setPopupsTouchable(Touchable touchable) {
        for (PopupPresenter presenter : shownPresenters)
            presenter.getViewer().setTouchable(touchable);
    }

    public void showPopup(Class popupClass, PopupData data) {
        for (PopupPresenter presenter : presenters) {
            if (popupClass.isInstance(presenter)) {
                // A null argument keeps whatever data the presenter already holds.
                if (null != data)
                    presenter.setData(data);
                presenter.show();
                this.shownPresenters.add(presenter);
                this.currentPresenter = presenter;
                break;
            }
        }
    }

    public void updatePopups(float delta) {
        for (PopupPresenter presenter : presenters) {
            presenter.onUpdate(delta);
        }
    }

    public PopupPresenter getCurrentPresenter() {
        return currentPresenter;
    }

    public Stage getStage(Class stageClass) {
        return stage;
    }
}

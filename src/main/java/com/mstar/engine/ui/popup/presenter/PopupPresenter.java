package com.mstar.engine.ui.popup.presenter;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.mstar.engine.ui.mvp.presenter.PopupPresenterBase;
import com.mstar.engine.ui.mvp.view.PopupView;

import java.lang.reflect.ParameterizedType;

import data.PopupData;
import popup.PopupManager;

/**
 * Base of the popups: creates the view named by the first type argument, rebuilds it for new
 * data, shows and hides it, and passes clicks on by the clicked actor's name.
 */
public abstract class PopupPresenter<V extends PopupView, D extends PopupData> extends PopupPresenterBase<V> {
    protected D data;
    protected PopupManager popupManager;
    /** Seconds after show() before the view takes touches again. */
    protected float timeOpen;
    /** Seconds after hide() before the view is made invisible. */
    protected float timeClose;

    protected ClickListener clickListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            // An unnamed actor, such as a popup's background, matches no case.
            String name = event.getListenerActor().getName();
            click(name == null ? "" : name);
        }
    };

    /**
     * The view starts hidden; null data leaves it empty until showPopup brings data.
     */
    @SuppressWarnings("unchecked")
    public PopupPresenter(D data, PopupManager popupManager) {
        this.popupManager = popupManager;
        try {
            Class<V> viewClass = (Class<V>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            viewer = viewClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        viewer.setVisible(false);
        if (data != null) setData(data);
    }

    /**
     * Stores the data and rebuilds the view from it.
     */
    @SuppressWarnings("unchecked")
    public void setData(PopupData data) {
        this.data = (D) data;
        if (viewer.hasChildren()) viewer.clearChildren();
        if (viewer.filterData(data)) viewer.handleData(data);
        onData();
    }

    /**
     * Called once the view is built from new data.
     */
    protected void onData() {
    }

    /**
     * Makes the view visible; it takes touches once timeOpen has passed, then onShow runs.
     */
    public void show() {
        viewer.clearActions();
        viewer.setVisible(true);
        viewer.setTouchable(Touchable.disabled);
        viewer.addAction(Actions.sequence(Actions.delay(timeOpen), Actions.run(new Runnable() {
            @Override
            public void run() {
                viewer.setTouchable(Touchable.childrenOnly);
                onShow();
            }
        })));
    }

    protected void onShow() {
    }

    /**
     * Stops touches at once; the view is made invisible after timeClose.
     */
    public void hide() {
        viewer.clearActions();
        viewer.setTouchable(Touchable.disabled);
        viewer.addAction(Actions.sequence(Actions.delay(timeClose), Actions.visible(false)));
    }

    public abstract void click(String name);

    public abstract void onUpdate(float delta);
}

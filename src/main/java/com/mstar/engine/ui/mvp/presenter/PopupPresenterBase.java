package com.mstar.engine.ui.mvp.presenter;

import com.mstar.engine.ui.mvp.view.PopupView;

/**
 * A presenter owns one view.
 */
public abstract class PopupPresenterBase<V extends PopupView> {
    protected V viewer;

    public V getViewer() {
        return viewer;
    }
}

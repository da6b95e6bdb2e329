package com.mstar.engine.ui.mvp.view;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

import data.PopupData;

/**
 * A popup's widgets, built from the data its presenter is given.
 */
public abstract class PopupView extends Table {

    /**
     * Builds the widgets from data that filterData accepted.
     */
    public abstract void handleData(PopupData data);

    public abstract boolean filterData(PopupData data);
}

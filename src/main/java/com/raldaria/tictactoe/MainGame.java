package com.raldaria.tictactoe;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.raldaria.tictactoe.ui.popup.presenter.StartPresenter;

import ads.AdManager;
import app.game.AssetLoader;
import app.game.ScreenMetrics;
import app.game.SoundPlayer;
import data.PopupContext;
import popup.PopupManager;
import popup.PopupType;
import services.ServiceLocator;

/**
 * The game: loads the assets, builds every popup on the game Stage and opens the Start popup.
 */
public class MainGame extends ApplicationAdapter {
    PopupManager popupManager;
    AdManager stage;

    @Override
    public void create() {
        AssetLoader.instance.load(new AssetManager());

        popupManager = new PopupManager();
        stage = new AdManager(new FitViewport(ScreenMetrics.virtualWidth, ScreenMetrics.virtualHeight), popupManager);
        ServiceLocator.getInstance().register(AdManager.class, stage);
        Gdx.input.setInputProcessor(stage);

        popupManager.attachStage(stage);
        // Each popup is built empty; showPopup hands it its data. The game popup goes first, below
        // the popups opened over it (restart, add-undo, game over).
        popupManager.addPopup(PopupType.GAMEPLAY, null);
        for (PopupType type : PopupType.values()) if (type != PopupType.GAMEPLAY) popupManager.addPopup(type, null);
        popupManager.showPopup(StartPresenter.class, new PopupContext(AssetLoader.instance.skin));

        SoundPlayer.playMusicIfEnabled();
    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void render() {
        Gdx.gl.glClearColor(stage.backgroundColor.r, stage.backgroundColor.g, stage.backgroundColor.b, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        float delta = Gdx.graphics.getDeltaTime();
        stage.act(delta);
        popupManager.updatePopups(delta);
        stage.draw();
    }

    @Override
    public void dispose() {
        stage.dispose();
        AssetLoader.instance.disposeAssets();
    }
}

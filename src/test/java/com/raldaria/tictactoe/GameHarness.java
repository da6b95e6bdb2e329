package com.raldaria.tictactoe;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.mstar.engine.ui.popup.presenter.PopupPresenter;

import service.GameService;

/**
 * Test helper: runs MainGame on the headless backend with a 450x800 screen, a GL stand-in and the
 * save file in a folder of the test's own. The game runs on its own thread in real time; call()
 * runs code on it, click() taps a named actor through the Stage's input.
 */
public class GameHarness {
    public final MainGame game = new MainGame();
    private final HeadlessApplication app;
    private final CompletableFuture<Void> created = new CompletableFuture<>();

    /** A game whose save lives in dir; a second harness on the same dir reads it back. */
    public GameHarness(File dir) {
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[] {GL20.class}, (p, m, a) -> {
            if (m.getName().equals("glCreateShader") || m.getName().equals("glCreateProgram")) return 1;
            if ((m.getName().equals("glGetShaderiv") || m.getName().equals("glGetProgramiv"))
                    && ((Integer) a[1] == GL20.GL_COMPILE_STATUS || (Integer) a[1] == GL20.GL_LINK_STATUS)) ((IntBuffer) a[2]).put(0, 1);
            return m.getReturnType() == boolean.class ? false : m.getReturnType().isPrimitive() && m.getReturnType() != void.class ? 0 : null;
        });
        app = new HeadlessApplication(new ApplicationAdapter() {
            @Override
            public void create() {
                Application headless = Gdx.app;
                Gdx.app = proxy(Application.class, headless, (p, m, a) ->
                        m.getName().equals("getType") ? Application.ApplicationType.Desktop : m.invoke(headless, a));
                Graphics graphics = Gdx.graphics;
                Gdx.graphics = proxy(Graphics.class, graphics, (p, m, a) -> m.getName().matches("get(BackBuffer)?Width") ? 450
                        : m.getName().matches("get(BackBuffer)?Height") ? 800 : m.invoke(graphics, a));
                GameService.saveFile = Gdx.files.absolute(new File(dir, "savegame.dat").getPath());
                GameService.instance = null;
                try {
                    game.create();
                    game.resize(450, 800);
                    created.complete(null);
                } catch (Throwable e) {
                    created.completeExceptionally(e);
                }
            }

            @Override
            public void render() {
                if (created.isDone() && !created.isCompletedExceptionally()) game.render();
            }
        });
        call(() -> null);
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Object target, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, (p, m, a) -> {
            try {
                return handler.invoke(p, m, a);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        });
    }

    /** Runs code on the game's thread and returns its result. */
    public <T> T call(Callable<T> code) {
        CompletableFuture<T> result = new CompletableFuture<>();
        try {
            created.get(20, TimeUnit.SECONDS);
            app.postRunnable(() -> {
                try {
                    result.complete(code.call());
                } catch (Throwable e) {
                    result.completeExceptionally(e);
                }
            });
            return result.get(20, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e.getCause() != null ? e.getCause() : e);
        }
    }

    public void run(Runnable code) {
        call(() -> {
            code.run();
            return null;
        });
    }

    /** Waits (up to 15 s) until the condition, checked on the game's thread, holds. */
    public void waitUntil(String what, BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 15000; !call(condition::getAsBoolean); ) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what + ", " + current() + " is open");
            sleep(0.02f);
        }
    }

    public void sleep(float seconds) {
        try {
            Thread.sleep((long) (seconds * 1000));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    public PopupPresenter current() {
        return call(() -> game.popupManager.getCurrentPresenter());
    }

    @SuppressWarnings("unchecked")
    public <P> P presenter(Class<P> type) {
        return (P) call(() -> game.popupManager.findPopup(type));
    }

    /** Waits until a popup of this type is the current one and has finished opening. */
    public <P> P waitShown(Class<P> type) {
        waitUntil(type.getSimpleName() + " shown", () -> {
            PopupPresenter p = game.popupManager.getCurrentPresenter();
            return type.isInstance(p) && p.getViewer().isVisible() && p.getViewer().getTouchable() != Touchable.disabled;
        });
        return presenter(type);
    }

    /** The data a presenter was last given. */
    public Object data(Object presenter) {
        return call(() -> {
            Field f = PopupPresenter.class.getDeclaredField("data");
            f.setAccessible(true);
            return f.get(presenter);
        });
    }

    private Vector2 centre(String name) {
        Actor actor = game.popupManager.getCurrentPresenter().getViewer().findActor(name);
        return actor == null ? null : actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
    }

    /**
     * Taps the named actor of the current popup at its centre, once it has come to rest, through
     * the Stage's input as a finger would; fails when something else (or nothing) would take the
     * tap there.
     */
    public void click(String name) {
        Vector2[] last = {null};
        waitUntil(name + " at rest", () -> {
            Vector2 v = centre(name);
            boolean rest = v != null && v.equals(last[0]);
            last[0] = v;
            return rest;
        });
        run(() -> {
            Actor actor = game.popupManager.getCurrentPresenter().getViewer().findActor(name);
            Vector2 v = centre(name);
            Actor hit = game.stage.hit(v.x, v.y, true);
            if (hit == null || !hit.isDescendantOf(actor)) throw new AssertionError(name + " cannot be tapped, " + hit + " is hit");
            game.stage.stageToScreenCoordinates(v);
            game.stage.touchDown((int) v.x, (int) v.y, 0, 0);
            game.stage.touchUp((int) v.x, (int) v.y, 0, 0);
        });
    }

    /** Stops the game and waits for its thread to end. */
    public void exit() {
        app.exit();
        try {
            Field thread = HeadlessApplication.class.getDeclaredField("mainLoopThread");
            thread.setAccessible(true);
            ((Thread) thread.get(app)).join(5000);
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}

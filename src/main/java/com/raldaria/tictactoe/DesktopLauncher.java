/*
 * Launches the game in a desktop window through the LWJGL3 backend.
 */
package com.raldaria.tictactoe;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Starts the game in a 450x800 desktop window.
 */
public class DesktopLauncher {
    public static void main(String[] arg) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Tic-tac-toe");
        // Width then height in pixels, a portrait window.
        config.setWindowedMode(450, 800);
        new Lwjgl3Application(new MainGame(), config);
    }
}

package com.raldaria.tictactoe;

import launcher.GameActivity;

/**
 * All launch behaviour comes from GameActivity; this class adds nothing.
 */
public class AndroidLauncher extends GameActivity {
}

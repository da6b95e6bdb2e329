package com.raldaria.tictactoe;

import m2.BaseLauncher;

/**
 * All launch behaviour comes from BaseLauncher; this class adds nothing.
 */
public class AndroidLauncher extends BaseLauncher {
}

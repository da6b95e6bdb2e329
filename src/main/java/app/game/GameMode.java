/*
 * The two play modes: against the computer, or between two people.
 */
package app.game;

public enum GameMode {
    HUMAN_VS_AI,
    HUMAN_VS_HUMAN
}

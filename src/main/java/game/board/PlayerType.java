/*
 * Marks whether a piece belongs to a human or an AI player.
 */
package game.board;

public enum PlayerType {
    
    HUMAN,
    AI;
    
}

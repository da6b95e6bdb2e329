package app.board;

import java.io.Serializable;

import game.board.Piece;

/**
 * Serializable record of a move sequence. piece is not transient, so Piece must be serializable or
 * writing a MoveLog throws NotSerializableException.
 */
public class MoveLog implements Serializable {
   public Piece piece;
   public int shape,row;
   public int col;
   /**
    * Stays -100000 unless the five-argument constructor sets a score.
    */
   public int score = -100000;

   public MoveLog(Piece piece, int shape, int row, int col){
      this.piece = piece;
      this.shape = shape;
      this.row = row;
      this.col = col;

   }

   public MoveLog(Piece piece, int shape, int row, int col, int score){
      this.piece = piece;
      this.shape = shape;
      this.row = row;
      this.col = col;
      this.score = score;
   }
}

package app.board;

import java.io.Serializable;

import game.board.Piece;

/**
 * Serializable record of a move sequence. moves is not transient, so Piece must be serializable or
 * writing a MoveLog throws NotSerializableException.
 */
public class MoveLog implements Serializable {
   public Piece moves;
   public int width,height;
   public int count;
   /**
    * Stays -100000 unless the five-argument constructor sets a score.
    */
   public int score = -100000;

   public MoveLog(Piece p, int width, int height, int count){
      this.moves = p;
      this.width = width;
      this.height = height;
      this.count = count;

   }

   public MoveLog(Piece p, int width, int height, int count, int score){
      this.moves = p;
      this.width = width;
      this.height = height;
      this.count = count;
      this.score = score;
   }
}

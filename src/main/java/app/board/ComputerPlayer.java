/*
 * Chooses grid cells for a computer opponent from the difficulty in GameSettings and the board's
 * row count, with hard-coded ranges for sizes 3 to 11. pickMove gives an opening cell,
 * pickResponse answers the opponent's last tile, and pickFollowUp works from the board's first
 * pending tile. These three build a new EMPTY tile and copy coordinates into it, while the
 * pickCell, pickCenter, pickSideCell and pickAlternate helpers return tiles taken straight from
 * board.grid. Each of the three first draws a 1..100 number into the shared roll field, which
 * decides the weighted branches.
 */
package app.board;

import com.badlogic.gdx.math.MathUtils;

import app.tiles.Tile;
import app.tiles.TileGrid;
import settings.GameSettings;
import game.board.Shape;

public class ComputerPlayer {

   private GameSettings settings;
   private TileGrid board;
   /**
    * Holds the latest 1..100 draw; each of the three pick methods overwrites it, so 100 lasts only
    * until the first call.
    */
   private int roll = 100;

   //----------------------------------------------------------------------------
   public ComputerPlayer(GameSettings settings, TileGrid board){
      this.settings = settings;
      this.board = board;
   }

   //----------------------------------------------------------------------------
   public Tile pickMove(){
      // Sizes or difficulties with no case below leave this tile at row 0, column 0.
      Tile pick = new Tile(0,0,Shape.EMPTY);
      int x1 = 0; int y1 = 0;  //corner cell picked on 3x3 boards
      int size = board.rows;
      // Stores the draw in the field and in a shadowing local at once; the branches read the
      // local, so 1..80 takes an 80% branch and 81..100 the other.
      int roll = this.roll = randomInt(1,100);

      switch(settings.difficulty){

         case EASY:  //no smarts at all, random cell in a central square
            switch(size){
               case 3 : pick.moveTo(randomInt(0,2),randomInt(0,2)); break;
               case 4 : pick.moveTo(randomInt(0,3),randomInt(0,3)); break;
               case 5 : pick.moveTo(randomInt(0,4),randomInt(0,4)); break;
               // From size 6 up the range narrows to a middle square, e.g. size 8 draws rows and
               // columns from 2..5.
               case 6 : pick.moveTo(randomInt(1,4),randomInt(1,4)); break;
               case 7 : pick.moveTo(randomInt(1,5),randomInt(1,5)); break;
               case 8 : pick.moveTo(randomInt(2,5),randomInt(2,5)); break;
               case 9 : pick.moveTo(randomInt(2,6),randomInt(2,6)); break;
               case 10: pick.moveTo(randomInt(2,7),randomInt(2,7)); break;
               case 11: pick.moveTo(randomInt(2,8),randomInt(2,8)); break;
            }
            break;

         case MEDIUM:  //on some sizes 80% inner cells, 20% wider square
            switch(size){
               // On 3x3 a roll up to 80 takes the middle cell (1,1); otherwise one of the four
               // corners drawn from this table.
               case 3 : int[][] c = new int[][]{{0,0},{0,2},{2,0},{2,2}};
                        int corner = randomInt(0,3);
                        x1 = c[corner][0]; y1 = c[corner][1];
                        if (roll <=80) pick.moveTo(1,1); else pick.moveTo(x1,y1); break;
               case 4 : pick.moveTo(randomInt(1,2),randomInt(1,2)); break;
               case 5 : if (roll <=80) pick.moveTo(2,2);
                        else pick.moveTo(randomInt(1,3),randomInt(1,3)); break;
               case 6 : pick.moveTo(randomInt(2,3),randomInt(2,3)); break;
               case 7 : if (roll <=80) pick.moveTo(3,3);
                        else pick.moveTo(randomInt(2,4),randomInt(2,4)); break;
               case 8 : if (roll <=80) pick.moveTo(randomInt(3,4),randomInt(3,4));
                        else pick.moveTo(randomInt(2,5),randomInt(2,5)); break;
               case 9 : if (roll <=80) pick.moveTo(randomInt(3,5),randomInt(3,5));
                        else pick.moveTo(randomInt(2,6),randomInt(2,6)); break;
               case 10: pick.moveTo(randomInt(3,6),randomInt(3,6)); break;
               case 11: pick.moveTo(randomInt(3,7),randomInt(3,7)); break;
            }
            break;

         case HARD:  //on some sizes a 70% / 30% split
            switch(size){
               case 3 : int[][] c = new int[][]{{0,0},{0,2},{2,0},{2,2}};
                        int corner = randomInt(0,3);
                        x1 = c[corner][0]; y1 = c[corner][1];
                        // HARD 3x3 reverses the MEDIUM weights: a corner for rolls up to 70, the
                        // middle for 71..100.
                        if (roll <=70) pick.moveTo(x1,y1); else pick.moveTo(1,1); break;
               case 4 : pick.moveTo(randomInt(1,2),randomInt(1,2)); break;
               case 5 : pick.moveTo(2,2); break;
               case 6 : pick.moveTo(randomInt(2,3),randomInt(2,3)); break;
               case 7 : if (roll <=70) pick.moveTo(3,3);
                        else pick.moveTo(randomInt(2,4),randomInt(2,4)); break;
               case 8 : pick.moveTo(randomInt(3,4),randomInt(3,4)); break;
               case 9 : if (roll <=70) pick.moveTo(4,4);
                        else pick.moveTo(randomInt(3,5),randomInt(3,5)); break;
               case 10: pick.moveTo(randomInt(4,5),randomInt(4,5)); break;
               case 11: if (roll <=70) pick.moveTo(5,5);
                        else pick.moveTo(randomInt(4,6),randomInt(4,6)); break;
            }
            break;
      }
      return pick;
   }

   //----------------------------------------------------------------------------
   public Tile pickResponse(Tile lastMove){
      Tile pick = new Tile(0,0,Shape.EMPTY);
      int size = board.rows;
      int roll = this.roll = randomInt(1,100);

      switch(settings.difficulty){

         case EASY:  //no smarts at all
            // Any board cell other than lastMove itself.
            Tile p = pickSideCell(lastMove);
            // Copies only the coordinates, so the caller gets a new EMPTY tile rather than the
            // grid tile pickSideCell returned.
            pick.moveTo(p.row,p.col);
            break;

         case MEDIUM:  //80% smart answer on 3x3, otherwise random
            switch(size){
                  // When the opponent took the middle cell the answer is a corner, otherwise the
                  // middle; the other 20% falls back to any cell other than lastMove.
                  case 3 : if (lastMove.row==1 && lastMove.col==1){
                              if (roll <=80){
                                 int[][] c1 = new int[][]{{0,0},{0,2},{2,0},{2,2}}; int x = randomInt(0,3);
                                 pick.moveTo(c1[x][0],c1[x][1]);
                              } else {
                                 Tile p1 = pickSideCell(lastMove);
                                 pick.moveTo(p1.row,p1.col);
                              }
                           } else {
                              if (roll <=80) pick.moveTo(1,1);
                              else {
                                 Tile p1 = pickSideCell(lastMove);
                                 pick.moveTo(p1.row,p1.col);
                              }
                           }
                           break;
                  // Draws inside the 1..2 central block, shifting the column if the draw lands on
                  // lastMove.
                  case 4 : Tile p1 = pickAlternate(lastMove,1,2);
                           pick.moveTo(p1.row,p1.col);
                           break;
            }
            break;

         case HARD:  //always the smart answer
            switch(size){
                  case 3 : if (lastMove.row==1 && lastMove.col==1){
                              int[][] c2 = new int[][]{{0,0},{0,2},{2,0},{2,2}};
                              int i = randomInt(0,3);
                              pick.moveTo(c2[i][0],c2[i][1]);
                           }else{
                              pick.moveTo(1,1);
                           }
                           break;
                  case 4 : Tile p1 = pickAlternate(lastMove,1,2);
                           pick.moveTo(p1.row,p1.col);
                           break;
                  // For odd sizes pickCell ignores start and stop and answers with the center, or
                  // a diagonal neighbour when lastMove is the center; only even sizes use the
                  // range.
                  case 5 : Tile p2 = pickCell(lastMove,1,3);
                           pick.moveTo(p2.row,p2.col);
                           break;
                  case 6 : Tile p3 = pickCell(lastMove,2,3);
                           pick.moveTo(p3.row,p3.col);
                           break;
                  case 7 : Tile p4 = pickCell(lastMove,2,4);
                           pick.moveTo(p4.row,p4.col);
                           break;
                  case 8 : Tile p5 = pickCell(lastMove,3,4);
                           pick.moveTo(p5.row,p5.col);
                           break;
                  case 9 : Tile p6 = pickCell(lastMove,3,5);
                           pick.moveTo(p6.row,p6.col);
                           break;
                  case 10: Tile p7 = pickCell(lastMove,4,5);
                           pick.moveTo(p7.row,p7.col);
                           break;
                  case 11: Tile p8 = pickCell(lastMove,4,6);
                           pick.moveTo(p8.row,p8.col);
                           break;
            }
      }
      return pick;
   }

   //----------------------------------------------------------------------------
   public Tile pickFollowUp(){
      int x0 = 0; int y0 = 0;
      Tile pick = new Tile(0,0,Shape.EMPTY);
      int size = board.rows;
      this.roll = randomInt(1,100);

      switch(settings.difficulty){

         case HARD:
            switch(size){

                  case 3 : //two cells on from the first pending tile, wrapping to 0
                        // Needs at least one tile in board.pendingTiles, else get(0) throws.
                        // Adding 2 and resetting anything past 2 to 0 maps pending (1,0) to (0,2)
                        // and (0,0) to (2,2).
                        x0 = board.pendingTiles.get(0).row+2;
                        y0 = board.pendingTiles.get(0).col+2;
                        pick.moveTo(x0<=2?x0:0, y0<=2?y0:0);
                        break;
            }
      }
      return pick;
   }

   //-------------------------------------------------------------------------------------
   public Tile pickCell(Tile avoid, int start, int stop){
      int x0 = 0; int y0 = 0;
      int size = board.rows;

      if (size % 2==1){
         // floor(size/2) is the middle index: size 5 gives 2, size 7 gives 3.
         int center = MathUtils.floor((float)size/2);
         if (center==avoid.row && center==avoid.col){ //center taken: pick a random diagonal neighbour
            int[][] corners = new int[][]{{-1,-1},{1,1},{-1,1},{1,-1}};
            int i = randomInt(0,3);
            // Example: center 3 with entry {1,-1} gives (4,2).
            x0 = center+corners[i][0]; y0 = center+corners[i][1];
         }else{ //pick center
            x0 = center; y0 = center;
         }

      }else{ //step on from avoid if it sits on a corner of the start..stop square, otherwise random
         // On a corner of the start..stop square, row and column each step on by one, wrapping to
         // start; square 2..3 with avoid (2,3) gives (3,2).
         if((avoid.row==start || avoid.row==stop)&&(avoid.col==start || avoid.col==stop)){
            x0 = (avoid.row+1>stop?start:avoid.row+1);
            y0 = (avoid.col+1>stop?start:avoid.col+1);
         }else{
            x0 = randomInt(start,stop);
            y0 = randomInt(start,stop);
         }
      }

      // Returns the grid's own tile object, so changes made to it by a caller act on the board.
      return (board.grid[x0][y0]);
   }

   //-------------------------------------------------------------------------------------
   public Tile pickCenter(){
      int x0 = 0; int y0 = 0;
      int size = board.rows;
      // Any value in -0.1..0.1 rounds to 0, so the cell comes from the half-way index alone: 3
      // rows give 1, 4 rows give round(1.5) = 2.
      float offset = roundRandom(-0.1f,0.1f);
      x0 = Math.round(offset +(size-1)/2f);
      y0 = Math.round(offset +(board.cols-1)/2f);

      return (board.grid[x0][y0]);
   }

   //-------------------------------------------------------------------------------------
   public Tile pickSideCell(Tile avoid){
      // Any cell on the board. Hitting avoid moves one column right, wrapping to 0, e.g. with 3
      // columns a draw of avoid (1,2) becomes (1,0).
      int x0 = randomInt(0,board.rows-1);
      int y0 = randomInt(0,board.cols-1);
      if (x0 == avoid.row && y0 == avoid.col){
         y0 = (y0+1<=board.cols-1?y0+1:0);
      }

      return (board.grid[x0][y0]);
   }

   //-------------------------------------------------------------------------------------
   public Tile pickAlternate(Tile avoid, int start, int stop){
      int x0 = randomInt(start,stop);
      int y0 = randomInt(start,stop);
      if (x0 == avoid.row && y0 == avoid.col){
         // Same collision rule kept inside the square: start 1, stop 2 and a draw of avoid (1,2)
         // becomes (1,1).
         y0 = (y0+1<=stop?y0+1:start);
      }

      return (board.grid[x0][y0]);
   }

   //-------------------------------------------------------------------------------------
   private int roundRandom(float start, float stop){
      return Math.round((float)(start + Math.random()*(stop-start)));
   }

   //-------------------------------------------------------------------------------------
   private int randomInt(int start, int stop){
      // Rounding start + r*(stop-start) covers start..stop inclusive, but each end gets half a
      // step: randomInt(0,2) gives 0 for r below 0.25, 1 up to 0.75, and 2 above.
      return Math.round((float)(start + Math.random()*(stop-start)));
   }

}

/*
 * Picks a computer move on a grid game by trying candidate tiles, scoring the tile groups recorded
 * on each, and looking further ahead with alpha-beta minimax. findBestMove tries each tile flagged
 * visited and places the piece in the shared TileGrid. It scores that placement with
 * scorePlacement and, unless the move wins or fills the board, hands it to minimax, which recurses
 * over replies using the next piece from GameSettings. Each trial placement is undone before the
 * next one, so the grid, its visited flags and activeCount end up as they started. scorePlacement
 * reports a win through the won field, which callers clear before each scoring call and read
 * straight after it.
 */
package search;

import com.badlogic.gdx.utils.Array;

import app.board.MoveLog;
import app.tiles.BitPattern;
import app.tiles.Tile;
import app.tiles.TileGrid;
import game.board.Piece;
import game.board.Shape;
import settings.GameSettings;

public class MoveSearch {

    private Array<MoveLog> results = new Array<MoveLog>();
    /**
     * Set by scorePlacement when a group holds groupSize matching pieces in an unbroken run.
     */
    private boolean won = false;
    /**
     * Scratch counters for one segment of a group: matches since the last opposing tile (streak),
     * the current unbroken run (run), and tiles the piece can use (pieceCount).
     */
    private int pieceCount = 0;
    private int streak = 0;
    private int run = 0;
    private int openStarts = 0;
    private int blockedStarts = 0;
    private int maxRun = 0;
    /**
     * Best values across the segments of one group, kept by updateBest and cleared per group by
     * resetCounters.
     */
    private int maxCount = 0;
    private int bestRun = 0;
    private int bestOpenStarts = 0;
    private int bestBlockedStarts = 0;
    private GameSettings rules;
    private TileGrid board;

    public MoveSearch(GameSettings rules, TileGrid board) {
        this.rules = rules;
        this.board = board;
    }

    /**
     * Adds up a score over the placement's groups for the given piece and multiplies it by level,
     * so plies nearer the root weigh more. An empty tile breaks a run but not the segment, while
     * an opposing tile ends the segment. A full run returns level * 300 at once and skips the
     * remaining groups. Example with groupSize 4 and the group E X X X E: streak 3, maxCount 5 and
     * openStarts 1, so the critical branch adds 60.
     */
    private int scorePlacement(Piece piece, Tile placement, int level) {
        int groupsCount = placement.groupCount;
        int score = 0;

        for (int g = 0; g < groupsCount; ++g) {
            resetCounters();
            BitPattern group = placement.groups.get(g);
            int tileCount = group.tileCount;

            for (int t = 0; t < tileCount; ++t) {
                // Matching piece
                if (group.tiles.get(t).state == piece.shape) {
                    ++streak;
                    ++run;
                    ++pieceCount;
                }
                // Empty tile
                else if (group.tiles.get(t).state == Shape.EMPTY) {
                    ++pieceCount;

                    // An empty tile before any match in the segment is an open start, and one
                    // after a match is a blocked start. streak is not reset here, so it counts
                    // every match in the segment.
                    if (streak == 0) ++openStarts;
                    else ++blockedStarts;

                    if (run > maxRun) maxRun = run;
                    run = 0;
                }
                // Blocked tile
                else {
                    // An opposing tile closes the segment: keep its best values, then start the
                    // next segment from zero.
                    updateBest();
                    pieceCount = streak = run = openStarts = blockedStarts = 0;
                }
            }

            // Closes the last segment of the group.
            updateBest();

            // Win
            if (maxRun == board.groupSize) {
                won = true;
                return level * 300;
            }

            // Critical
            else if (bestRun == (board.groupSize - 1) && (maxCount - board.groupSize) >= 1 && (bestOpenStarts > 0 || bestBlockedStarts > 0)) {
                score += 60;
            }

            // Scoring
            else if (maxCount >= board.groupSize) {
                // Example: bestRun 4 adds (4 - 2) * 10 = 20. A group with fewer than groupSize
                // usable tiles adds nothing.
                if (bestRun == 1) ++score;
                else if (bestRun == 2) score += 3;
                else if (bestRun > 2) score += (bestRun - 2) * 10;
            }
        }

        return score * level;
    }

    /**
     * Values the replies to placement for piece, maximising when piece is startingPiece and
     * minimising otherwise, and returns alpha or beta to match. Each score from scorePlacement is
     * negated for the other side, and deeper results are added to it, so a line's value sums its
     * plies. level counts down from depth - 1 to 1; at level 1 the immediate score is used without
     * recursing.
     */
    private int minimax(Piece piece, Piece startingPiece, Tile placement, int depth, int level, int alpha, int beta) {
        int score;
        boolean isStarting = piece == startingPiece;
        Piece nextPiece = rules.getNextPiece(piece);
        boolean stop = false;
        // Scan from the board edges closest to the placement
        int row = placement.row >= board.rows / 2.0f ? board.rows - 1 : 0;
        // Example: with 8 rows and placement.row 5, 5 >= 4.0, so rows run 7, 6, ... 0 and the scan
        // stops at -1.
        int endRow = placement.row >= board.rows / 2.0f ? -1 : board.rows;
        int rowInc = placement.row >= board.rows / 2.0f ? -1 : 1;
        int column = placement.col >= board.cols / 2.0f ? board.cols - 1 : 0;
        int endColumn = placement.col >= board.cols / 2.0f ? -1 : board.cols;
        int columnInc = placement.col >= board.cols / 2.0f ? -1 : 1;
        int secondPlacementsCount = 0;
        boolean foundCredit = false;

        while (true) {
            if (row == endRow) break;

            while (true) {
                if (column == endColumn) break;
                Tile secondPlacement = board.grid[row][column];

                // Tiles flagged visited are the candidate moves. The flag is cleared while the
                // piece sits there so deeper plies skip this tile, and it is restored on undo.
                if (board.grid[row][column].visited) {
                    board.grid[row][column].state = piece.shape;
                    board.grid[row][column].occupied = true;
                    board.grid[row][column].visited = false;
                    ++board.activeCount;
                    won = false;

                    score = scorePlacement(piece, secondPlacement, level);
                    if (!isStarting) score = -score;
                    int value;

                    // Disarm a win move
                    if (won) {
                        // End of search
                        if (level == depth - 1) {
                            // At the first reply ply, a second winning reply stops the scan with
                            // its score doubled, while a first one only sets foundCredit.
                            ++secondPlacementsCount;

                            // Found second win move
                            if (secondPlacementsCount == 2) {
                                stop = foundCredit = true;
                                value = score + score;
                            } else {
                                foundCredit = true;
                                value = score;
                            }
                        } else {
                            // Deeper in the tree, any win ends this ply's scan.
                            stop = true;
                            value = score;
                        }
                    }
                    // Defend a win move
                    else if (foundCredit) {
                        // Once a winning reply has been seen at this ply, each later non-winning
                        // move gets a fixed value: -10000 when maximising, 10000 when minimising.
                        value = isStarting ? -10000 : 10000;
                    } else {
                        if (rules.isBoardFull()) {
                            value = 0;
                        }
                        // Search is over
                        else if (level == 1) {
                            value = score;
                        } else  {
                            Array<Tile> newOpenList = new Array<Tile>();
                            // newOpenList collects what markNeighbors marks, so unmarkAll can undo
                            // it after the recursive call returns.
                            board.markNeighbors(row, column, newOpenList);
                            value = minimax(nextPiece, startingPiece, secondPlacement, depth, level - 1, alpha, beta) + score;

                            board.unmarkAll(newOpenList);
                        }
                    }

                    // The undo comes before the pruning check, so the grid is restored even when
                    // the scan stops here.
                    board.grid[row][column].state = Shape.EMPTY;
                    board.grid[row][column].occupied = false;
                    board.grid[row][column].visited = true;
                    --board.activeCount;

                    if (isStarting) {
                        if (value > alpha) alpha = value;
                    } else {
                        if (value < beta) beta = value;
                    }

                    // Alpha-beta cut-off: the rest of this ply is not searched.
                    if (alpha >= beta) {
                        stop = true;
                    }
                }

                if (stop) break;
                column += columnInc;
            }

            if (stop) break;
            row += rowInc;
            // Each new row restarts at the edge column; the first row started there too.
            column = placement.col >= board.cols / 2.0f ? board.cols - 1 : 0;
        }

        return isStarting ? alpha : beta;
    }

    private void resetCounters() {
        pieceCount = streak = run = openStarts = blockedStarts = maxCount = bestRun = maxRun = bestOpenStarts = bestBlockedStarts = 0;
    }

    private void updateBest() {
        if (streak > bestRun) {
            bestRun = streak;
            bestOpenStarts = openStarts;
            bestBlockedStarts = blockedStarts;
        }
        if (pieceCount > maxCount) maxCount = pieceCount;
        if (run > maxRun) maxRun = run;
    }

    /**
     * Tries the AI piece on each candidate tile and returns the MoveLog whose score is highest
     * above the given alpha; results holds every move tried. A winning tile keeps its
     * scorePlacement score of depth * 300 and ends the scan. Otherwise a full board scores 0, and
     * for any depth other than 1 the minimax value replaces the immediate score. If no score beats
     * alpha, the placeholder move at row 0, column 0 is returned.
     */
    public MoveLog findBestMove(Piece aiPiece, int aiShape, Tile openTile, int depth, int alpha, int beta) {
        results.clear();
        MoveLog bestMove = new MoveLog(aiPiece, aiShape, 0, 0);
        Piece nextPiece = rules.getNextPiece(aiPiece);
        // Scan from the board edges closest to the open tile
        int row = openTile.row >= board.rows / 2.0f ? board.rows - 1 : 0;
        int endRow = openTile.row >= board.rows / 2.0f ? -1 : board.rows;
        int rowInc = openTile.row >= board.rows / 2.0f ? -1 : 1;
        int column = openTile.col >= board.cols / 2.0f ? board.cols - 1 : 0;
        int endColumn = openTile.col >= board.cols / 2.0f ? -1 : board.cols;
        int columnInc = openTile.col >= board.cols / 2.0f ? -1 : 1;
        boolean foundCredit = false;

        while (row != endRow) {
            while (column != endColumn) {
                Tile tile = board.grid[row][column];

                if (tile.visited) {
                    tile.state = aiPiece.shape;
                    tile.occupied = true;
                    tile.visited = false;
                    ++board.activeCount;
                    won = false;

                    int score = scorePlacement(aiPiece, tile, depth);
                    if (won) foundCredit = true;
                    else if (rules.isBoardFull()) score = 0;
                    else if (depth != 1) score = minimax(nextPiece, aiPiece, tile, depth, depth - 1, alpha, beta);

                    tile.state = Shape.EMPTY;
                    tile.occupied = false;
                    tile.visited = true;
                    --board.activeCount;
                    results.add(new MoveLog(aiPiece, aiShape, tile.row, tile.col, score));

                    if (alpha < score) {
                        alpha = score;
                        // peek gives the entry just added for this tile.
                        bestMove = results.peek();
                    }

                    // After a winning tile is recorded, both loops stop.
                    if (foundCredit) break;
                }

                column += columnInc;
            }

            if (foundCredit) break;
            row += rowInc;
            column = openTile.col >= board.cols / 2.0f ? board.cols - 1 : 0;
        }

        return bestMove;
    }
}

/*
 * Builds the board screen when handleData receives a GameView, copying the skin and the board
 * width and height. buildUI sizes the board from the screen aspect ratio, then adds the home,
 * settings and undo row and a grid of cell buttons. After forcing a layout it overlays grid lines
 * and a hidden win line as free actors, placed from the board's laid-out position. Cells and their
 * score labels are kept in parallel public arrays in row-major order, and clearChildren empties
 * those arrays together with the children.
 */
package com.raldaria.tictactoe.ui.popup.view;

import app.game.ScreenMetrics;

import tables.PlayerTable;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;
import com.mstar.engine.ui.mvp.view.PopupView;

import model.GameView;

import ui.ScaleButton;

import ui.animation.AnimatedImage;

import label.NumberLabel;

import data.PopupData;

public class GamePlayPopup extends PopupView {

	public AnimatedImage image_winLine;
	public NumberLabel label_undos;
	public PlayerTable table_board;
	
	public ScaleButton button_home, button_settings, button_undo;
	
	public Skin skin;
	
	public int board_width, board_height;
	
	public Array<ScaleButton> buttons_cells = new Array<ScaleButton>();
	public Array<NumberLabel> labels_cell_scores = new Array<NumberLabel>();
	public Array<AnimatedImage> images_h_lines = new Array<AnimatedImage>();
	public Array<AnimatedImage> images_v_lines = new Array<AnimatedImage>();
	
	private float BOARD_SIZE;
	
	private float PAD_BOTTOM, PAD_TOP_BUTTONS;
	
	private float BOARD_LINE_THICKNESS_KOEFF = 12f;
	private float WIN_LINE_THICKNESS_KOEFF = 18f;
	
	
	private void buildUI() {
		setSize(ScreenMetrics.virtualWidth, ScreenMetrics.virtualHeight);
		setPosition(ScreenMetrics.halfVirtualWidth - getWidth() / 2f, ScreenMetrics.halfVirtualHeight - getHeight() / 2f);
		
		float aspectRatio = ScreenMetrics.virtualHeight / ScreenMetrics.virtualWidth;
		
		// For a 720 by 1600 screen the ratio is about 2.22, giving a 684-wide board with pads 110
		// and 25. A ratio of 1 or less matches no branch and leaves the three fields as they were,
		// which is 0 on the first build.
		if(aspectRatio > 1.9f) {
			BOARD_SIZE = ScreenMetrics.virtualWidth * 0.95f;
			PAD_BOTTOM = 110f;
			PAD_TOP_BUTTONS = 25f;
		} else if(aspectRatio > 1.6f) {
			BOARD_SIZE = ScreenMetrics.virtualWidth * 0.92f;
			PAD_BOTTOM = 100f;
			PAD_TOP_BUTTONS = 25f;
		} else if(aspectRatio > 1.4f) {
			BOARD_SIZE = ScreenMetrics.virtualWidth * 0.88f;
			PAD_BOTTOM = 95f;
			PAD_TOP_BUTTONS = 20f;
		} else if(aspectRatio > 1f) {
			BOARD_SIZE = ScreenMetrics.virtualWidth * 0.82f;
			PAD_BOTTOM = 85f;
			PAD_TOP_BUTTONS = 15f;
		}
		
		
		// create Home and Settings buttons
		button_home = new ScaleButton(skin, "button_home", "home", 0.92f);
		button_settings = new ScaleButton(skin, "button_settings", "settings", 0.92f);
		
		// create Undo button
		button_undo = new ScaleButton(skin, "button_undo", "undo", 0.92f);
		label_undos = new NumberLabel("3", skin, "small_green");
		label_undos.setFontScale(0.5f);
		button_undo.add(label_undos).expand().bottom().center().padTop(40f).padLeft(10f);
		
		
		
		// create top buttons table
		PlayerTable table_buttons = new PlayerTable();
		
		table_buttons.add(button_home).left().padLeft(PAD_TOP_BUTTONS);
		table_buttons.add(button_settings).left().padLeft(PAD_TOP_BUTTONS + 5f);
		table_buttons.add(button_undo).right().padRight(PAD_TOP_BUTTONS).padBottom(6f).expandX().fillX();
		
		
		// create board
		createBoard();
		
		
		// add buttons table to popup table
		add(table_buttons).expandX().fillX().top().padTop(PAD_TOP_BUTTONS);
		row();
		
		// add board table
		add(table_board).expand().padBottom(PAD_BOTTOM);
		
		
		// createLines and createWinLine read the board's position through localToStageCoordinates,
		// so layout() computes that position first.
		layout();
		invalidate();
		
		// create grid lines
		createLines();
		
		
		// create winLine
		createWinLine();
	}
	
	private void createBoard() {
		table_board = new PlayerTable();
		table_board.setSize(BOARD_SIZE, BOARD_SIZE);
		
		int h = board_height;
		int w = board_width;
		
		float paddings = 0f;
		// Cell size comes from the width only, so cells are square: 684 across 3 columns gives
		// 228. A board with more rows than columns ends up taller than BOARD_SIZE.
		float cellSize = (BOARD_SIZE - paddings * w) / w;
		
		buttons_cells.clear();
		
		for(int i = 0; i < h; i++) {
			for(int j = 0; j < w; j++) {
				// The cell at row i, column j is named "button_cell_i_j" and sits at index i *
				// board_width + j in both buttons_cells and labels_cell_scores.
				ScaleButton button_cell = new ScaleButton(skin, "button_cell_" + i + "_" + j, "empty_cell");
				button_cell.setSize(cellSize, cellSize);
				button_cell.setBaseWidth(cellSize);
				
				NumberLabel label_cell_score = new NumberLabel("", skin, "cell_score_default");
				// Score text shrinks with width: 1.6 / 3 is about 0.53, and 1.6 / 5 is 0.32.
				label_cell_score.setFontScale(1.6f / w);
				
				button_cell.add(label_cell_score);
				
				labels_cell_scores.add(label_cell_score);
				buttons_cells.add(button_cell);
				
				table_board.add(button_cell).size(cellSize).pad(paddings);
			}
			
			table_board.row();
		}
	}

	private void createLines() {
		int numRows = board_height;
		int numColumns = board_width;
		
		float line_thickness = getLineThickness(board_width, BOARD_LINE_THICKNESS_KOEFF);
		
		// These stage coordinates become positions of this popup's own children, so the lines
		// align only while the popup sits at the stage origin.
		Vector2 tableBL = table_board.localToStageCoordinates(new Vector2(0f, 0f));
		float startRowX = tableBL.x;
		float startRowY = tableBL.y;
		
		float cellSize = buttons_cells.get(0).getWidth();
		
		// Lines go only between rows: 3 rows give 2 lines, at cellSize and 2 × cellSize above the
		// board's bottom. Each is shifted down by half its height to centre it on the seam.
		for(int i = 1; i < numRows; i++) { // draw horizontal lines
			AnimatedImage image_row_line = new AnimatedImage(skin, "image_h_line");
			image_row_line.setTouchable(Touchable.disabled);
			
			image_row_line.setWidth(BOARD_SIZE);
			
			image_row_line.setHeight(image_row_line.getHeight() * line_thickness);
			
			image_row_line.setPosition(startRowX, startRowY + i * cellSize - image_row_line.getHeight() / 2f);
			
			
			images_h_lines.add(image_row_line);
			
			addActor(image_row_line);
		}
		
		for(int i = 1; i < numColumns; i++) { // draw vertical lines
			AnimatedImage image_column_line = new AnimatedImage(skin, "image_v_line");
			image_column_line.setTouchable(Touchable.disabled);
			
			image_column_line.setHeight(board_height * cellSize);
			
			image_column_line.setWidth(image_column_line.getWidth() * line_thickness);
			
			image_column_line.setPosition(startRowX + i * cellSize - image_column_line.getWidth() / 2f, startRowY);
			
			
			images_v_lines.add(image_column_line);
			
			addActor(image_column_line);
		}
	}
	
	private void createWinLine() {
		image_winLine = new AnimatedImage(skin, "image_win_line");
		
		// The win line begins invisible and zero-width; only its thickness is set here.
		image_winLine.setWidth(0); // for hiding
		image_winLine.setVisible(false);
		
		float line_thickness = getLineThickness(board_width, WIN_LINE_THICKNESS_KOEFF);
		
		image_winLine.setHeight(image_winLine.getHeight() * line_thickness);
		
		addActor(image_winLine);
	}
	
	@Override
	public void clearChildren() {
		super.clearChildren();
		
		// Emptying the arrays along with the children keeps a later build from indexing actors
		// that were removed.
		buttons_cells.clear();
		labels_cell_scores.clear();
		images_h_lines.clear();
		images_v_lines.clear();
	}
	
	@Override
	public void handleData(PopupData data) {
		GameView myData = (GameView) data;
		
		this.skin = myData.skin;
		this.board_width = myData.boardWidth;
		this.board_height = myData.boardHeight;
		
		buildUI();
	}
	
	private float getLineThickness(int boardSize, float koeff) {
		// This equals 1 + (3 − size) / koeff. A 3-wide board gives 1, and a 5-wide board gives
		// about 0.83 for grid lines (koeff 12) and about 0.89 for the win line (koeff 18).
		return (-1f / koeff) * boardSize + (3f / koeff) + 1f;
	}
	
	@Override
	public boolean filterData(PopupData data) {
		return data instanceof GameView;
	}
}

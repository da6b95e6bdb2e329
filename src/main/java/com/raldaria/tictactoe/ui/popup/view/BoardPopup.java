/*
 * Builds a full-screen board-setup screen from a GameView. The screen has a top bar with back and
 * lamp buttons, a row of three difficulty buttons shown only when vsAI is set, a three-by-three
 * grid of board-size buttons labelled 3x3 to 11x11, and a next button. handleData copies the skin
 * and the vsAI flag, then calls buildUI. buildUI picks scales and paddings from the virtual aspect
 * ratio, lays out the nested tables, and then reads the buttons' laid-out stage positions. Those
 * positions place four lines between the size buttons and fill positions_difficult and
 * positions_boardSize, whose indexes match the button groups and widths_difficult_selected.
 * clearChildren empties these collections; buildUI only appends to them.
 */
package com.raldaria.tictactoe.ui.popup.view;

import ui.animation.AnimatedImage;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;
import com.mstar.engine.ui.mvp.view.PopupView;
import app.game.ScreenMetrics;
import data.PopupData;
import model.GameView;
import tables.PlayerTable;
import com.badlogic.gdx.math.Vector2;
import ui.ScaleButton;
import ui.TextScaleButton;

public class BoardPopup extends PopupView
{
    public Skin skin;
    /**
     * This is set from GameView.vsAI before each build and decides whether table_center holds the
     * difficulty row.
     */
    private boolean is_vs_AI;

    /**
     * The groups hold easy, medium and hard, and the nine sizes from 3x3 to 11x11, in that order.
     * With libGDX's default check limits, at most one button per group is checked, and the first
     * one added starts checked.
     */
    public ButtonGroup<ScaleButton> buttonGroup_difficults = new ButtonGroup<>();
    public ButtonGroup<TextScaleButton> buttonGroup_boardSizes = new ButtonGroup<>();
    
    /**
     * These hold the bottom-left corners, in stage coordinates, of each button in group order.
     * calcPositionSelectFrames fills them after layout.
     */
    public Array<Vector2> positions_difficult = new Array<>();
    public Array<Vector2> positions_boardSize = new Array<>();

    public Array<AnimatedImage> images_lines = new Array<>();
    /**
     * This holds the selection widths for easy, medium and hard, at indexes 0 to 2, appended in
     * each buildUI.
     */
    public Array<Float> widths_difficult_selected = new Array<>();
    /**
     * These are the base widths before densityScale and SCALE_KOEFF_DIFFICULTS are applied.
     */
    public float WIDTH_DIFFICULT_1 = 162f;
    public float WIDTH_DIFFICULT_2 = 200f;
    public float WIDTH_DIFFICULT_3 = 280f;
    /**
     * The aspect-ratio branches at the start of buildUI overwrite this field and the PAD and
     * OFFSET fields.
     */
    public float SCALE_KOEFF_DIFFICULTS = 1f;
    private float SCALE_KOEFF_BOARDSIZES = 1f;
    private float PAD_DIFFICULTS = 10f;
    public float OFFSET_SELECTED_DIFFICULT = -5f;
    public float PAD_BOTTOM = 140f;
    private float FONT_SCALE = 0.424f;
    
    public PlayerTable table_difficult;
    public PlayerTable table_grids;
    public ScaleButton button_easy;
    public ScaleButton button_medium;
    public ScaleButton button_hard;
    public ScaleButton button_back;
    public ScaleButton button_lamp;
    public AnimatedImage image_difficult_selected;
    public AnimatedImage image_h_line_1;
    public AnimatedImage image_h_line_2;
    public AnimatedImage image_v_line_1;
    public AnimatedImage image_v_line_2;
    public AnimatedImage image_board_selected;

    public PlayerTable table_center;

    public TextScaleButton button_gridSize_3x3;
    public TextScaleButton button_gridSize_4x4;
    public TextScaleButton button_gridSize_5x5;
    public TextScaleButton button_gridSize_6x6;
    public TextScaleButton button_gridSize_7x7;
    public TextScaleButton button_gridSize_8x8;
    public TextScaleButton button_gridSize_9x9;
    public TextScaleButton button_gridSize_10x10;
    public TextScaleButton button_gridSize_11x11;
    public ScaleButton button_next;

    private void buildUI()
    {
        System.out.println("build UI");

        setSize(ScreenMetrics.virtualWidth, ScreenMetrics.virtualHeight);
        setPosition(ScreenMetrics.halfVirtualWidth - getWidth() / 2f, ScreenMetrics.halfVirtualHeight - getHeight() / 2f);

        // Scales and paddings depend on the screen's aspect ratio
        float aspectRatio = ScreenMetrics.virtualHeight / ScreenMetrics.virtualWidth;
        // The branches run from the tallest ratio down, and each covers (lower, upper]. For
        // example, a 9:16 portrait ratio gives aspectRatio of about 1.78, which picks the second branch.
        // When aspectRatio <= 1 no branch matches, and the fields keep their current values (the
        // initializers on the first build).
        if (aspectRatio > 1.9f)
        {
            SCALE_KOEFF_DIFFICULTS = 0.88f;
            SCALE_KOEFF_BOARDSIZES = 1f;
            PAD_DIFFICULTS = 40f;
            OFFSET_SELECTED_DIFFICULT = -4;
            PAD_BOTTOM = 150f;
        }
        else if (aspectRatio > 1.6f)
        {
            SCALE_KOEFF_DIFFICULTS = 1f;
            SCALE_KOEFF_BOARDSIZES = 1f;
            PAD_DIFFICULTS = 20f;
            OFFSET_SELECTED_DIFFICULT = -5;
            PAD_BOTTOM = 140f;
        }
        else if (aspectRatio > 1.49f)
        {
            SCALE_KOEFF_DIFFICULTS = 0.86f;
            SCALE_KOEFF_BOARDSIZES = 0.86f;
            PAD_DIFFICULTS = 10f;
            OFFSET_SELECTED_DIFFICULT = -4;
            PAD_BOTTOM = 140f;
        }
        else if (aspectRatio > 1.3f)
        {
            SCALE_KOEFF_DIFFICULTS = 0.8f;
            SCALE_KOEFF_BOARDSIZES = 0.77f;
            PAD_DIFFICULTS = 10f;
            OFFSET_SELECTED_DIFFICULT = -3;
            PAD_BOTTOM = 130f;
        }
        else if (aspectRatio > 1f)
        {
            SCALE_KOEFF_DIFFICULTS = 0.73f;
            SCALE_KOEFF_BOARDSIZES = 0.67f;
            PAD_DIFFICULTS = 10f;
            OFFSET_SELECTED_DIFFICULT = -3;
            PAD_BOTTOM = 130f;
        }
        // Index 0..2 follows easy, medium, hard. For example, with aspectRatio > 1.9 and densityScale 1, the
        // first width is 162 * 0.88 = 142.56.
        widths_difficult_selected.add(WIDTH_DIFFICULT_1 * ScreenMetrics.densityScale * SCALE_KOEFF_DIFFICULTS);
        widths_difficult_selected.add(WIDTH_DIFFICULT_2 * ScreenMetrics.densityScale * SCALE_KOEFF_DIFFICULTS);
        widths_difficult_selected.add(WIDTH_DIFFICULT_3 * ScreenMetrics.densityScale * SCALE_KOEFF_DIFFICULTS);
        
        button_back = new ScaleButton(skin, "button_back", "back", 0.92f);
        button_lamp = new ScaleButton(skin, "button_lamp", "lamp_on", 0.92f);
        button_easy = new ScaleButton(skin, "button_easy", "easy", 0.92f);
        button_medium = new ScaleButton(skin, "button_medium", "medium", 0.92f);
        button_hard = new ScaleButton(skin, "button_hard", "hard", 0.92f);
        buttonGroup_difficults.add(button_easy);
        buttonGroup_difficults.add(button_medium);
        buttonGroup_difficults.add(button_hard);
        
        image_difficult_selected = new AnimatedImage(skin, "image_difficult_selected");
        // The frame shrinks by the same factor as the difficulty buttons and is hidden at build
        // time.
        image_difficult_selected.setSize(image_difficult_selected.getWidth() * SCALE_KOEFF_DIFFICULTS, image_difficult_selected.getHeight() * SCALE_KOEFF_DIFFICULTS);
        image_difficult_selected.setVisible(false);
        
        image_h_line_1 = new AnimatedImage(skin, "image_h_line");
        image_h_line_2 = new AnimatedImage(skin, "image_h_line");
        image_h_line_1.setRotation(180f);
        image_v_line_1 = new AnimatedImage(skin, "image_v_line");
        image_v_line_2 = new AnimatedImage(skin, "image_v_line");
        image_v_line_1.setRotation(180f);
        images_lines.add(image_h_line_1);
        images_lines.add(image_h_line_2);
        images_lines.add(image_v_line_1);
        images_lines.add(image_v_line_2);
        // All four lines take the board-size scale, so their length follows the resized grid
        // cells.
        for (int i = 0; i < images_lines.size; i++)
        {
            images_lines.get(i).setSize(images_lines.get(i).getWidth() * SCALE_KOEFF_BOARDSIZES, images_lines.get(i).getHeight() * SCALE_KOEFF_BOARDSIZES);
        }
        
        image_board_selected = new AnimatedImage(skin, "image_board_selected");
        
        button_gridSize_3x3 = new TextScaleButton("3x3", skin, "button_gridSize_3x3", "grid_size", FONT_SCALE, 0.92f);
        button_gridSize_4x4 = new TextScaleButton("4x4", skin, "button_gridSize_4x4", "grid_size", FONT_SCALE, 0.92f);
        button_gridSize_5x5 = new TextScaleButton("5x5", skin, "button_gridSize_5x5", "grid_size", FONT_SCALE, 0.92f);
        button_gridSize_6x6 = new TextScaleButton("6x6", skin, "button_gridSize_6x6", "grid_size", FONT_SCALE, 0.92f);
        button_gridSize_7x7 = new TextScaleButton("7x7", skin, "button_gridSize_7x7", "grid_size", FONT_SCALE, 0.92f);
        button_gridSize_8x8 = new TextScaleButton("8x8", skin, "button_gridSize_8x8", "grid_size", FONT_SCALE, 0.92f);
        button_gridSize_9x9 = new TextScaleButton("9x9", skin, "button_gridSize_9x9", "grid_size", FONT_SCALE, 0.92f);
        // The five-character labels use 0.88 of FONT_SCALE, about 0.373, while the three-character
        // labels use the full 0.424 in the same cell size.
        button_gridSize_10x10 = new TextScaleButton("10x10", skin, "button_gridSize_10x10", "grid_size", FONT_SCALE * 0.88f, 0.92f);
        button_gridSize_11x11 = new TextScaleButton("11x11", skin, "button_gridSize_11x11", "grid_size", FONT_SCALE * 0.88f, 0.92f);
        buttonGroup_boardSizes.add(button_gridSize_3x3);
        buttonGroup_boardSizes.add(button_gridSize_4x4);
        buttonGroup_boardSizes.add(button_gridSize_5x5);
        buttonGroup_boardSizes.add(button_gridSize_6x6);
        buttonGroup_boardSizes.add(button_gridSize_7x7);
        buttonGroup_boardSizes.add(button_gridSize_8x8);
        buttonGroup_boardSizes.add(button_gridSize_9x9);
        buttonGroup_boardSizes.add(button_gridSize_10x10);
        buttonGroup_boardSizes.add(button_gridSize_11x11);

        button_next = new ScaleButton(skin, "button_next", "next", 0.92f);
        
        PlayerTable table_up = new PlayerTable();
        table_center = new PlayerTable();
        PlayerTable table_down = new PlayerTable();
        table_difficult = new PlayerTable();
        table_grids = new PlayerTable();
        
        table_up.add(button_back).expand().fill().top().left().padTop(25f).padLeft(20f);
        table_up.add(button_lamp).right().padRight(20f).padTop(15f);
        // A hidden actor keeps its cell in a Table, so the back button's placement is the same
        // whether or not the lamp shows.
        button_lamp.setVisible(false);

        // Neighbouring buttons end up 20 * SCALE_KOEFF_DIFFICULTS apart, for example 17.6 at scale
        // 0.88.
        table_difficult.add(button_easy, 0.94f * SCALE_KOEFF_DIFFICULTS).padRight(10 * SCALE_KOEFF_DIFFICULTS);
        table_difficult.add(button_medium, 0.94f * SCALE_KOEFF_DIFFICULTS).padRight(10 * SCALE_KOEFF_DIFFICULTS).padLeft(10 * SCALE_KOEFF_DIFFICULTS);
        table_difficult.add(button_hard, 0.94f * SCALE_KOEFF_DIFFICULTS).padLeft(10 * SCALE_KOEFF_DIFFICULTS);
        
        // Every size cell gets the same box; at scale 0.77 that is 101.64 by 78.54.
        float width = 132f * SCALE_KOEFF_BOARDSIZES;
        float height = 102f * SCALE_KOEFF_BOARDSIZES;
        // The frame is 10 scaled units larger than a cell in each direction, for example 142 by
        // 112 at scale 1, leaving 5 on each side around one button.
        image_board_selected.setSize(width + 10f * SCALE_KOEFF_BOARDSIZES, height + 10f * SCALE_KOEFF_BOARDSIZES);
        table_grids.add(button_gridSize_3x3).size(width, height);
        table_grids.add(button_gridSize_4x4).size(width, height);
        table_grids.add(button_gridSize_5x5).size(width, height);
        table_grids.row();
        table_grids.add(button_gridSize_6x6).size(width, height);
        table_grids.add(button_gridSize_7x7).size(width, height);
        table_grids.add(button_gridSize_8x8).size(width, height);
        table_grids.row();
        table_grids.add(button_gridSize_9x9).size(width, height);
        table_grids.add(button_gridSize_10x10).size(width, height);
        table_grids.add(button_gridSize_11x11).size(width, height);

        // With vsAI, both rows expand: the difficulty row sinks to the bottom of its half and the
        // grid hangs from the top of its half, PAD_DIFFICULTS below. Without vsAI, the grid is
        // centred on its own.
        if (is_vs_AI )
        {
            table_center.add(table_difficult).expand().bottom();
            table_center.row();
            table_center.add(table_grids).expand().padTop(PAD_DIFFICULTS).top();
        }
        else
        {
            table_center.add(table_grids).expand();
        }

        table_down.add(button_next);

        add(table_up).padBottom(20f).expandX().fillX();
        row();
        add(table_center).expand().fill();
        row();
        // PAD_BOTTOM comes from the aspect-ratio branch and sets the gap below the next button.
        add(table_down).padTop(20f).padBottom(PAD_BOTTOM);
        
        // layout() places the cells now, and it validates the nested tables as well, so the
        // coordinates read next are real. invalidate() then marks the table for another pass on
        // the next validate.
        layout();
        invalidate();

        // This must follow layout(); before layout, the buttons have not been moved into their
        // cells.
        calcPositionSelectFrames();

        // Converting (0,0) gives a button's bottom-left corner, so the lines below land on cell
        // edges.
        Vector2 pos_gridSize_3x3 = button_gridSize_3x3.localToStageCoordinates(new Vector2(0f, 0f));
        Vector2 pos_gridSize_6x6 = button_gridSize_6x6.localToStageCoordinates(new Vector2(0f, 0f));
        Vector2 pos_gridSize_7x7 = button_gridSize_7x7.localToStageCoordinates(new Vector2(0f, 0f));
        Vector2 pos_gridSize_8x8 = button_gridSize_8x8.localToStageCoordinates(new Vector2(0f, 0f));
        // Both horizontal lines are centred across the popup. The first sits on the bottom edge of
        // the top row (under 3x3) and the second on the bottom edge of the middle row (under 6x6).
        image_h_line_1.setPosition(ScreenMetrics.halfVirtualWidth - image_h_line_1.getWidth() / 2f, pos_gridSize_3x3.y - image_h_line_1.getHeight() / 2f);
        image_h_line_2.setPosition(ScreenMetrics.halfVirtualWidth - image_h_line_2.getWidth() / 2f, pos_gridSize_6x6.y - image_h_line_2.getHeight() / 2f);
        // The vertical lines sit on the left edges of 7x7 and 8x8, which are the column
        // boundaries, and are centred on the middle row's height. They use stage coordinates as
        // positions inside this popup, so they line up only while the popup sits at the stage
        // origin.
        image_v_line_1.setPosition(pos_gridSize_7x7.x - image_v_line_1.getWidth() / 2f, pos_gridSize_7x7.y + button_gridSize_7x7.getHeight() / 2f - image_v_line_1.getHeight() / 2f);
        image_v_line_2.setPosition(pos_gridSize_8x8.x - image_v_line_2.getWidth() / 2f, pos_gridSize_8x8.y + button_gridSize_8x8.getHeight() / 2f - image_v_line_2.getHeight() / 2f);

        // These are added after the tables, so the lines and then the two frames are drawn over
        // the buttons.
        addActor(image_h_line_1);
        addActor(image_h_line_2);
        addActor(image_v_line_1);
        addActor(image_v_line_2);
        addActor(image_difficult_selected);
        addActor(image_board_selected);
    }

    private void calcPositionSelectFrames()
    {
        // This relies on getButtons() keeping the order the buttons were added in, so index 0 is
        // easy and index 0 of the sizes is 3x3.
        for (int i = 0; i < buttonGroup_difficults.getButtons().size; i++)
            positions_difficult.add(buttonGroup_difficults.getButtons().get(i).localToStageCoordinates(new Vector2(0f, 0f)));
        
        for (int i = 0; i < buttonGroup_boardSizes.getButtons().size; i++)
            positions_boardSize.add(buttonGroup_boardSizes.getButtons().get(i).localToStageCoordinates(new Vector2(0f, 0f)));
    }

    @Override
    public void clearChildren()
    {
        super.clearChildren();
        // buildUI appends to these collections and groups, so clearing them lets the next build
        // start again from index 0.
        positions_difficult.clear();
        positions_boardSize.clear();
        buttonGroup_difficults.clear();
        buttonGroup_boardSizes.clear();
        images_lines.clear();
        widths_difficult_selected.clear();
    }

    @Override
    public void handleData(PopupData context)
    {
        // The cast holds only for data that filterData accepted.
        GameView gameView = (GameView) context;
        skin = gameView.skin;
        is_vs_AI = gameView.vsAI;
        
        buildUI();
    }

    @Override
    public boolean filterData(PopupData data)
    {
        return data instanceof GameView;
    }
}

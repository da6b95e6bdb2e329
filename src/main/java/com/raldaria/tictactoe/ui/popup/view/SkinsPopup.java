/*
 * Builds the player-skins screen: buildUI lays out a back button on top, an empty middle table,
 * and shop and next buttons at the bottom, then addTablePlayer adds one row per player. Each row
 * shows the player's number, a human or AI icon, a shape image with up and down buttons, and a
 * colour swatch with up and down buttons. Rows are placed by absolute position instead of through
 * the table's cells. handleData must run before addTablePlayer, because the rows read the skin.
 * Per-player controls go into the public arrays in call order, so one row's entries share an
 * index, except in buttons_swap_players, which skips player 0.
 */
package com.raldaria.tictactoe.ui.popup.view;

import app.game.ScreenMetrics;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;
import com.mstar.engine.ui.mvp.view.PopupView;
import game.board.PlayerType;
import game.board.Piece;
import ui.animation.AnimatedImage;
import data.PopupContext;
import data.PopupData;
import ui.ScaleButton;
import tables.PlayerTable;
import label.NumberLabel;

@SuppressWarnings("unchecked")
public class SkinsPopup extends PopupView {

    public ScaleButton button_back, button_shop, button_next;

    public Array<PlayerTable> tables_players = new Array();
    public Array<Float> positions_players_y = new Array();
    public Array<NumberLabel> labels_numbers = new Array();
    public Array<AnimatedImage> images_shapes = new Array();
    public Array<Actor> images_colors = new Array();
    public Array<ScaleButton> buttons_prev_shape = new Array();
    public Array<ScaleButton> buttons_next_shape = new Array();
    public Array<ScaleButton> buttons_prev_color = new Array();
    public Array<ScaleButton> buttons_next_color = new Array();
    public Array<ScaleButton> buttons_swap_players = new Array();

    public Skin skin;

    private void buildUI() {
        setSize(ScreenMetrics.virtualWidth, ScreenMetrics.virtualHeight);
        setPosition(ScreenMetrics.halfVirtualWidth - getWidth() / 2, ScreenMetrics.halfVirtualHeight - getHeight() / 2);

        button_back = new ScaleButton(skin, "button_back", "back", 0.92f);

        button_shop = new ScaleButton(skin, "button_shop", "shop", 0.92f);
        button_next = new ScaleButton(skin, "button_next", "next", 0.92f);

        PlayerTable t_top = new PlayerTable();
        PlayerTable t_mid = new PlayerTable();
        PlayerTable t_bot = new PlayerTable();

        t_top.add(button_back).expand().fill().top().left().padTop(25).padLeft(20);

        t_bot.add(button_shop).padLeft(10);
        t_bot.add(button_next).padLeft(120).padRight(40);

        this.add(t_top).expandX().fillX();
        this.row();
        this.add(t_mid).padTop(14).expand().fill();
        this.row();
        this.add(t_bot).bottom().expand().padBottom(140);
    }

    /**
     * player is zero-based and expected to be below playerCount; it sets the number label, the
     * button names and the row's vertical slot.
     */
    public void addTablePlayer(Piece piece, int playerCount, int player) {
        PlayerTable t_player = new PlayerTable();
        t_player.setSize(ScreenMetrics.virtualWidth, 70);

        PlayerTable t_number = new PlayerTable();
        // Shown one-based, so player 0 reads 1.
        NumberLabel label_number = new NumberLabel((player + 1) + "", skin, "default_blue");
        label_number.setFontScale(0.5f);
        t_number.add(label_number);
        t_number.setSize(70, 70);
        labels_numbers.add(label_number);

        PlayerTable t_pvp = new PlayerTable();
        // Any type other than HUMAN gets the AI icon, shifted 2 units to the right.
        t_pvp.add(new AnimatedImage(skin, piece.type == PlayerType.HUMAN ? "image_human" : "image_ai")).padLeft(piece.type == PlayerType.HUMAN ? 0 : 2);
        t_pvp.setSize(70, 70);

        PlayerTable t_shape = new PlayerTable();

        AnimatedImage image_shape = new AnimatedImage(skin, piece.shape.name() + "_1");

        t_shape.add(image_shape);
        t_shape.setSize(70, 70);
        images_shapes.add(image_shape);

        PlayerTable t_shape_flip = new PlayerTable();

        ScaleButton prev_shape = new ScaleButton(skin, "button_prev_shape_" + player, "up", 0.92f);
        ScaleButton next_shape = new ScaleButton(skin, "button_next_shape_" + player, "down", 0.92f);

        t_shape_flip.add(prev_shape);
        t_shape_flip.row();
        t_shape_flip.add(next_shape).padTop(10);
        t_shape_flip.setSize(70, 70);

        PlayerTable t_color = new PlayerTable();

        AnimatedImage image_color_box = new AnimatedImage(skin, "image_color_box");
        AnimatedImage image_color_box_fill = new AnimatedImage(skin, "image_color_box_fill");
        // The swatch fill and the shape image both take the skin colour named after the piece's
        // colour constant, so the skin must define one colour for each constant; the shape image
        // likewise needs a drawable named after the shape plus _1.
        image_color_box_fill.setColor(skin.getColor(piece.color.name()));
        image_shape.setColor(skin.getColor(piece.color.name()));

        images_colors.add(image_color_box_fill);

        t_color.add(image_color_box_fill);
        // The negative left pad, half of each image's width, pulls the box back over the fill;
        // when both widths are equal, the box lies exactly on top of the fill.
        t_color.add(image_color_box).padLeft(-(image_color_box.getWidth() / 2 + image_color_box_fill.getWidth() / 2));
        t_color.setSize(image_color_box.getWidth(), image_color_box.getHeight());
        // This second call replaces the size just set from the box image, so the swatch table ends
        // up 70 by 70.
        t_color.setSize(70, 70);

        PlayerTable t_color_flip = new PlayerTable();

        ScaleButton prev_color = new ScaleButton(skin, "button_prev_color_" + player, "up", 0.92f);
        ScaleButton next_color = new ScaleButton(skin, "button_next_color_" + player, "down", 0.92f);

        t_color_flip.add(prev_color);
        t_color_flip.row();
        t_color_flip.add(next_color).padTop(10);
        t_color_flip.setSize(70, 70);

        t_player.add(t_number).padLeft(25);
        t_player.add(t_pvp).width(70).padLeft(15);
        t_player.add(t_shape).expandX().right();
        t_player.add(t_shape_flip).expandX().left().padLeft(1);
        t_player.add(t_color);
        t_player.add(t_color_flip).padLeft(2).padRight(60);

        // Gap between player rows: wider with fewer players, smaller on wide screens
        float dy = 14f;

        if (playerCount == 2) {
            dy = 28f;
        } else if (playerCount == 3) {
            dy = 20f;
        }

        if (ScreenMetrics.virtualHeight / ScreenMetrics.virtualWidth < 1.4f) {
            dy = dy / 4;
        }

        // Total height of the stacked rows, e.g. three 70-high rows with dy 20 give 250. The y
        // formula then puts player 0 highest: with H as virtualHeight, H/2 - 125 + 3*90 - 14 = H/2
        // + 131, player 1 goes to H/2 + 41 and player 2 to H/2 - 49, each one 90-unit step apart.
        float height_player = playerCount * t_player.getHeight() + (playerCount - 1) * dy;
        t_player.setPosition(0f, ScreenMetrics.virtualHeight / 2 - height_player / 2 + (playerCount - player) * (t_player.getHeight() + dy) - 14f);
        addActor(t_player);

        // Records the row's y as placed here, read back from the actor after setPosition.
        positions_players_y.add(t_player.getY());

        buttons_prev_shape.add(prev_shape);
        buttons_next_shape.add(next_shape);

        buttons_prev_color.add(prev_color);
        buttons_next_color.add(next_color);

        tables_players.add(t_player);

        // Only players after the first get a swap button, so buttons_swap_players[k] belongs to
        // player k + 1; the button is added to this popup with no position set here.
        if (player > 0) {
            ScaleButton swap = new ScaleButton(skin, "button_swap_" + player, "swap_players", 0.92f);
            buttons_swap_players.add(swap);
            addActor(swap);
        }
    }

    @Override
    public void clearChildren() {
        super.clearChildren();
        tables_players.clear();
        positions_players_y.clear();
        labels_numbers.clear();
        images_shapes.clear();
        images_colors.clear();
        buttons_prev_shape.clear();
        buttons_next_shape.clear();
        buttons_prev_color.clear();
        buttons_next_color.clear();
        buttons_swap_players.clear();
    }

    @Override
    public void handleData(PopupData data) {
        skin = ((PopupContext) data).skin;

        buildUI();
    }

    @Override
    public boolean filterData(PopupData data) {
        return (data instanceof PopupContext);
    }
}

/*
 * Drives the skin-selection popup, where each player slot's shape, colour and order are edited
 * before a match. onData must run first: it fetches the shared SaveGame, has the view build one
 * table per player, lays it out, places swap buttons between slots and registers the inherited
 * clickListener on every button. click then routes by button name, either to popup navigation or
 * to per-slot edits that write straight into saveGame.players and restyle the matching view
 * images. show and hide stagger entry and exit animations, and timeOpen and timeClose set how long
 * each transition counts as running.
 */
package com.raldaria.tictactoe.ui.popup.presenter;

import ads.AdManager;
import app.game.GameMode;
import app.game.ScreenMetrics;
import app.game.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.raldaria.tictactoe.ui.popup.view.SkinsPopup;
import com.mstar.engine.ui.popup.presenter.PopupPresenter;

import service.GameService;

import model.GameView;

import tables.PlayerTable;

import ui.ScaleButton;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;

import game.board.Color2;
import game.board.Shape;

import popup.PopupManager;

import save.SaveGame;

import services.ServiceLocator;

import data.PopupContext;

public class SkinsPresenter extends PopupPresenter<SkinsPopup, PopupContext> {

    private SaveGame saveGame;
    /**
     * Base delay added to every show() animation; timeOpen adds 1.25s to it, which covers the
     * latest fixed delay in show (0.9 + 0.25 = 1.15s).
     */
    private float startTime = 0.25f;

    /**
     * Overshooting easing shared by both slot moves in swapPlayers; 1.05 sets how far past the
     * target the motion swings.
     */
    private Interpolation swingOut = new Interpolation.SwingOut(1.05f);

    public SkinsPresenter(PopupContext data, PopupManager popupManager){
        super(data, popupManager);
        timeOpen = startTime+1.25f;
        timeClose = 0.8f;
    }

    //add player slots to skins menu
    private void addTablesPlayers(){
        int k = saveGame.players.size();
        for(int i=0;i<k;i++){
            // Each call gets the player count k and the slot index i; the per-slot view arrays
            // used elsewhere are indexed by this same i, matching saveGame.players.
            viewer.addTablePlayer(saveGame.players.get(i), k, i);
        }
    }

    //check if shape is already taken by a player
    private boolean isShapeTaken(Shape shape){
        int k = saveGame.players.size();
        for(int i=0;i<k;i++){
            // Every player is compared, including the one being changed, so a player's own current
            // shape also counts as taken.
            if(saveGame.players.get(i).shape == shape){
                return true;
            }
        }
        return false;
    }

    //set player's color
    private void setPlayerColor(int index, Color2 color){
        saveGame.players.get(index).color = color;
        // The colour's enum name doubles as the skin colour key; both the swatch and the shape
        // image are tinted so the slot looks consistent.
        viewer.images_colors.get(index).setColor(viewer.skin.getColor(color.name()));
        viewer.images_shapes.get(index).setColor(viewer.skin.getColor(color.name()));
    }

    //set player's next color
    private void setPlayerNextColor(int index){
        // Colour cycling has no availability or uniqueness check, unlike shapes, so two players
        // may end up with the same colour.
        setPlayerColor(index, saveGame.players.get(index).color.next());
    }

    //set player's previous color
    private void setPlayerPrevColor(int index){
        setPlayerColor(index, saveGame.players.get(index).color.previous());
    }

    //set player's shape
    private void setPlayerShape(int index, Shape shape){
        saveGame.players.get(index).shape = shape;
        // Drawable names follow the pattern shape name plus "_1", so every Shape needs a matching
        // region in the skin.
        viewer.images_shapes.get(index).setDrawable(viewer.skin, shape.name()+"_1");
    }

    //set player's shape according to step, skipping shapes that are taken or not available
    private void setPlayerShapeByStep(int index, int step){
        // boughtSkins is a space-separated list indexed by shape offset; the entry "1" marks an
        // available shape.
        String[] shapes = saveGame.boughtSkins.split(" ");
        // Starts from the current shape and steps at most shapes.length times in the requested
        // direction, stopping on the first shape whose offset is within 0..19, marked "1" and held
        // by no player. Example: current offset 2, offset 3 taken, offset 4 bought and free, so
        // step 1 picks offset 4.
        Shape shape = saveGame.players.get(index).shape;
        for(int i=0;i<shapes.length;i++){
            if(step == -1){
                shape = shape.previous();
            } else if(step == 1){
                shape = shape.next();
            }
            int offset=shape.getOffset();
            // This range check keeps shapes[offset] within the 20 entries this code reads; a shape
            // whose offset falls outside it is always stepped over.
            if(offset>=0 && offset<=19){
                if(!isShapeTaken(shape) && shapes[offset].equals("1")){
                    break;
                }
            }
        }
        setPlayerShape(index, shape);
    }

    //set next shape
    private void setPlayerNextShape(int index){
        setPlayerShapeByStep(index, 1);
    }

    //set previous shape
    private  void setPlayerPrevShape(int index){
        setPlayerShapeByStep(index, -1);
    }

    //set swap button positions
    private void setPositionSwapButtons(){
        // One swap button sits between each pair of neighbouring slots, so tables_players must
        // hold at least one more entry than buttons_swap_players, since i+1 is read for the last
        // button. Positions are read in stage space, which is why onData lays out the view first.
        int k = viewer.buttons_swap_players.size;
        for(int i=0;i<k;i++){
            Vector2 up = viewer.tables_players.get(i).localToStageCoordinates(new Vector2(0,0));
            Vector2 up_point = new Vector2(up.x, up.y);
            Vector2 down_point = viewer.tables_players.get(i+1).localToStageCoordinates(new Vector2(0,0));
            down_point = new Vector2(down_point.x, down_point.y);
            down_point.y+=viewer.tables_players.get(i+1).getHeight();
            // Table i+1 is expected below table i: its origin plus its height is its top edge, and
            // half the gap up to table i's bottom gives the midpoint. Example: table i bottom at
            // 300, table i+1 at 200 with height 80 gives top 280, halfGap 10, midpoint 290, so a
            // 40-high button lands at y = 290 - 20 - 3 = 267.
            float halfGap = (up_point.y-down_point.y)/2;
            down_point.y+=halfGap;
            // The button is right-aligned 13 units from virtualWidth, and its centre is placed
            // 3 units below the gap's midpoint.
            Vector2 button_pos = new Vector2(ScreenMetrics.virtualWidth-13-viewer.buttons_swap_players.get(i).getWidth(),
                    down_point.y-viewer.buttons_swap_players.get(i).getHeight()/2-3);
            viewer.buttons_swap_players.get(i).setPosition(button_pos.x, button_pos.y);
        }
    }

    //swap players slots
    private void swapPlayers(int id1, int id2){
        // Targets come from positions_players_y, the slots' fixed resting heights, not the tables'
        // current y, so a swap started while an earlier move is still running still ends on exact
        // slot positions.
        Vector2 pos1 = new Vector2(viewer.tables_players.get(id1).getX(), viewer.positions_players_y.get(id1));
        Vector2 pos2 = new Vector2(viewer.tables_players.get(id2).getX(), viewer.positions_players_y.get(id2));
        viewer.tables_players.get(id1).addAction(Actions.moveTo(pos2.x, pos2.y, 0.4f, swingOut));
        viewer.tables_players.get(id2).addAction(Actions.moveTo(pos1.x, pos1.y, 0.4f, swingOut));
        // Texts are exchanged before the arrays swap, so the label now stored at each index still
        // reads that position's original number; each number stays with its place, not with the
        // player.
        String number1 = viewer.labels_numbers.get(id1).getText().toString();
        String number2 = viewer.labels_numbers.get(id2).getText().toString();
        viewer.labels_numbers.get(id1).setText(number2);
        viewer.labels_numbers.get(id2).setText(number1);
        // All parallel view arrays and saveGame are swapped together so index i names the same
        // slot position everywhere; leaving one out would make later clicks edit the wrong player.
        viewer.tables_players.swap(id1, id2);
        viewer.labels_numbers.swap(id1, id2);
        viewer.images_shapes.swap(id1, id2);
        viewer.images_colors.swap(id1, id2);
        swapButtons(viewer.buttons_prev_shape, id1, id2);
        swapButtons(viewer.buttons_next_shape, id1, id2);
        swapButtons(viewer.buttons_prev_color, id1, id2);
        swapButtons(viewer.buttons_next_color, id1, id2);
        saveGame.swapPlayers(id1, id2);
    }

    //the buttons' names carry their slot index, so they are swapped with the slots
    private void swapButtons(Array<ScaleButton> buttons, int id1, int id2){
        // After the name exchange and the array swap, the button at index i again carries the name
        // ending in i, which click relies on to map a press to saveGame.players.get(i).
        String name = buttons.get(id1).getName();
        buttons.get(id1).setName(buttons.get(id2).getName());
        buttons.get(id2).setName(name);
        buttons.swap(id1, id2);
    }

    //process button clicks
    @Override
    public void click(String name){
        SoundPlayer.playSoundIfEnabled();
        switch (name) {
            case "button_back":
                popupManager.hidePopup(SkinsPresenter.class);
                popupManager.showPopup(BoardPresenter.class, data);
                break;
            case "button_shop":
                popupManager.lastPresenter = this;
                popupManager.hidePopup(SkinsPresenter.class);
                popupManager.showPopup(ShopPresenter.class, data);
                break;
            case "button_next":
                ServiceLocator.getInstance().get(AdManager.class).showInterstitial();
                onStartGame();
                break;
            default:
                // Per-slot buttons are matched by name suffix, e.g. "button_next_shape_2" matches
                // at i=2 and cycles the third player's shape. The break leaves only this loop, so
                // the swap loop below still runs and finds no match.
                for (int i=0;i<saveGame.players.size();i++){
                    if(name.equals("button_prev_shape_"+i)){
                        setPlayerPrevShape(i);
                        break;
                    } else if(name.equals("button_next_shape_"+i)){
                        setPlayerNextShape(i);
                        break;
                    } else if(name.equals("button_prev_color_"+i)){
                        setPlayerPrevColor(i);
                        break;
                    } else if(name.equals("button_next_color_"+i)){
                        setPlayerNextColor(i);
                        break;
                    }
                }

                // "button_swap_i" sits between slots i-1 and i, so numbering starts at 1 and
                // "button_swap_1" swaps the first two slots.
                for (int i=1;i<viewer.tables_players.size;i++){
                    if(name.equals("button_swap_"+i)){
                        swapPlayers(i-1,i);
                        break;
                    }
                }
                break;
        }
    }

    //start game if player clicked button
    public void onStartGame(){
        popupManager.hidePopup(SkinsPresenter.class);
        // Only the skin, the AI flag derived from the saved mode, the board size and the win
        // length go into the GameView handed to the gameplay popup.
        boolean withAI = saveGame.gameMode == GameMode.HUMAN_VS_AI;
        GameView gameView = new GameView(viewer.skin, withAI, saveGame.boardSize, saveGame.winLength);
        popupManager.showPopup(GamePlayPresenter.class, gameView);
    }

    /**
     * Exit order: the back button at once, then every slot child with a per-child step that
     * shrinks as slots increase (0.032s for three, 0.025s for four, 0.04s otherwise), then swap
     * buttons at 0.15s, shop at 0.3s and next at 0.4s. c counts children across all tables, so
     * with three slots the eleventh child (c=10) waits 0.32s. Each child of a slot table is cast
     * to PlayerTable.
     */
    @Override
    public void hide() {
        super.hide();
        viewer.button_back.animateHide(0);
        int k = viewer.tables_players.size;
        float increment = 0.04f;
        if(k==3){
            increment=0.032f;
        }
        if(k==4){
            increment=0.025f;
        }
        int c=0;
        for(int i=0;i<k;i++){
            int l = viewer.tables_players.get(i).getChildren().size;
            for (int j=0;j<l;j++){
                ((PlayerTable) viewer.tables_players.get(i).getChildren().get(j)).animateHide(increment*c);
                c++;
            }
        }

        k = viewer.buttons_swap_players.size;
        for (int i=0;i<k;i++){
            viewer.buttons_swap_players.get(i).animateHide(0.15f);
        }

        viewer.button_shop.animateHide(0.3f);
        viewer.button_next.animateHide(0.4f);
    }

    @Override
    public void onUpdate(float delta) {

    }

    /**
     * Order matters: saveGame must be loaded before tables are added, and layout must finish
     * before setPositionSwapButtons reads stage coordinates.
     */
    @Override
    protected void onData() {
        super.onData();
        saveGame = GameService.getInstance().getSaveGame();
        addTablesPlayers();
        viewer.layout();
        viewer.invalidate();

        //place swap buttons between player slots
        setPositionSwapButtons();

        //button back click listener
        viewer.button_back.addListener(clickListener);

        //button shop click listener
        viewer.button_shop.addListener(clickListener);

        //button next click listener
        viewer.button_next.addListener(clickListener);

        //players buttons
        int n = viewer.buttons_prev_shape.size;
        // The other three per-slot button arrays are read with the same index, so they must be at
        // least as long as buttons_prev_shape.
        for (int i=0;i<n;i++){
            viewer.buttons_prev_shape.get(i).addListener(clickListener);
            viewer.buttons_next_shape.get(i).addListener(clickListener);
            viewer.buttons_prev_color.get(i).addListener(clickListener);
            viewer.buttons_next_color.get(i).addListener(clickListener);
        }

        int k = viewer.buttons_swap_players.size;
        for(int i=0;i<k;i++){
            viewer.buttons_swap_players.get(i).addListener(clickListener);
        }
    }

    /**
     * Slot children start at startTime + 0.15 = 0.4s and step by 0.04s, or 0.032s with three slots
     * and 0.023s with four; swap button i appears at 0.95 + 0.1·i seconds, then shop, next and
     * back at 1.05s, 1.10s and 1.15s.
     */
    @Override
    public void show() {
        super.show();

        int k = viewer.tables_players.size;
        float increment = 0.04f;
        if(k==3){
            increment=0.032f;
        }
        if(k==4){
            increment=0.023f;
        }
        int c=0;
        for(int i=0;i<k;i++){
            int l = viewer.tables_players.get(i).getChildren().size;
            for (int j=0;j<l;j++){
                ((PlayerTable) viewer.tables_players.get(i).getChildren().get(j)).animateShow(increment*c+0.15f+startTime);
                c++;
            }
        }

        k = viewer.buttons_swap_players.size;
        for (int i=0;i<k;i++){
            viewer.buttons_swap_players.get(i).animateShow(i*0.1f+0.7f+startTime);
        }

        viewer.button_shop.animateShow(0.8f+startTime);
        viewer.button_next.animateShow(0.85f+startTime);
        viewer.button_back.animateShow(0.9f+startTime);
    }
}

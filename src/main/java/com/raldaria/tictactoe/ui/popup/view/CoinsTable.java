/*
 * Shows the saved coin count in a top-right panel: a plus button, the number and a coin icon in
 * one row, sized and tinted from the save when the constructor runs. The constructor fetches the
 * save before buildUI because buildUI reads both the coin count and the background index from it.
 * animateShow and animateHide slide the panel 30 units and fade it with swing interpolations.
 */
package com.raldaria.tictactoe.ui.popup.view;

import app.game.ScreenMetrics;

import tables.PlayerTable;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import service.GameService;

import ui.ScaleButton;

import ui.animation.AnimatedImage;

import save.SaveGame;

import label.NumberLabel;

public class CoinsTable extends PlayerTable {
	
	public ScaleButton button_plus;
	
	public NumberLabel label_coins;
	
	public Skin skin;
	
	private float coinsFontScale = 0.47f;
	private float coinsFontPadRight = 4.5f;
	private float image_coinScale = 0.96f;
	
	public float LABEL_COINS_FONT_SCALE;
	
	private Interpolation swingOut = new Interpolation.SwingOut(1.05f);
	private Interpolation swingIn = new Interpolation.SwingIn(1.05f);
	
	private SaveGame saveGame;
	
	public CoinsTable(Skin skin) {
		super(skin);
		
		this.skin = skin;
		saveGame = GameService.getInstance().getSaveGame();
		
		buildUI();
	}

	private void buildUI() {
		// The tier is picked from the count at build time only. For 4500 coins the second branch
		// gives font scale 0.46, right pad 7 and coin scale 0.96. Counts below 1000, negatives
		// included, take the first branch.
		int coins = saveGame.coins;
		
		// font scale, padding and coin size shrink as the number of digits grows
		if(coins < 1000) {
			coinsFontScale = 0.47f;
			coinsFontPadRight = 4.5f * 2f;
			image_coinScale = 0.96f;
		} else if(coins < 10000) {
			coinsFontScale = 0.46f;
			coinsFontPadRight = 3.5f * 2f;
			image_coinScale = 0.96f;
		} else if(coins < 100000) {
			coinsFontScale = 0.42f;
			coinsFontPadRight = 3f * 2f;
			image_coinScale = 0.9f;
		} else {
			coinsFontScale = 0.37f;
			coinsFontPadRight = 2f * 2f;
			image_coinScale = 0.81f;
		}
		
		LABEL_COINS_FONT_SCALE = coinsFontScale;
		
		
		button_plus = new ScaleButton(skin, "button_plus", "plus", 0.92f);
		
		label_coins = new NumberLabel("" + coins, skin, "default_blue");
		label_coins.setFontScale(coinsFontScale);
		label_coins.setTouchable(Touchable.disabled);
		
		AnimatedImage image_coins = new AnimatedImage(skin, "image_coin");
		image_coins.setTouchable(Touchable.disabled);
		
		setSize(214.6f, 89.9f);
		// The offsets push the panel past the reference edges. For example, x = virtualWidth -
		// 214.6 + 15, so 15 units stick out on the right.
		setPosition(ScreenMetrics.virtualWidth - getWidth() + 15, ScreenMetrics.virtualHeight - getHeight() + 20);
		
		setBackground(skin.getDrawable("image_coins_bg"));
		
		setTouchable(Touchable.enabled);
		
		// The tint key is built from the save's background index, so index 2 reads skin color
		// "BG_2"; that color must exist in the skin.
		setColor(skin.getColor("BG_" + saveGame.backgroundIndex));
		
		// expandX and fillX give the plus button's column the spare width, which pushes the label
		// and coin to the right edge.
		add(button_plus).padLeft(25).left().expandX().fillX().padTop(3);
		add(label_coins).right().padRight(coinsFontPadRight).padBottom(2.5f);
		add(image_coins, image_coinScale).padRight(22f).padTop(1.5f);
		
		setName("coinsTable");
	}
	
	@Override
	public void animateHide(float duration) {
		// Cancels any running show so the two sequences never move the panel at once. alpha(1,
		// duration) holds or restores full opacity for duration, acting as a delay before the 0.35
		// s fade and 30-unit rise.
		clearActions();
		
		setTransform(true);
		setOrigin(getWidth() / 2f, getHeight() / 2f);
		addAction(sequence(
				alpha(1, duration),
				parallel(
					alpha(0, 0.35f),
					Actions.moveBy(0, 30, 0.35f, swingIn)
				)
		));
	}
	
	@Override
	public void animateShow(float duration) {
		setTransform(true);
		setOrigin(getWidth() / 2f, getHeight() / 2f);
		// Jumps 30 units up at alpha 0 instantly, waits duration, then fades in over 0.2 s while
		// swinging 30 back down, so the panel ends where it started.
		addAction(sequence(
				parallel(
					alpha(0, 0),		
					Actions.moveBy(0, 30, 0)
				),
				alpha(0, duration),
				parallel(
					alpha(1, 0.2f),			
					Actions.moveBy(0, -30, 0.35f, swingOut)
				)
		));
	}

	@Override
	public void clearChildren() {
		super.clearChildren();
	}
}

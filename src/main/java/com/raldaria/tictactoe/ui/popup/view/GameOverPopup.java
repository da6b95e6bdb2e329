/*
 * Builds the end-of-game screen when handleData receives GameOverData; the skin and draw flag are
 * copied first because buildUI reads both. A dim full-screen image sits behind a dialog table with
 * four rows: home and back stacked on the left with restart on the right, the result images, a
 * hidden reward-coins row, and the share and rate buttons. filterData accepts only GameOverData,
 * the type handleData casts to.
 */
package com.raldaria.tictactoe.ui.popup.view;

import app.game.Colors;
import app.game.ScreenMetrics;

import tables.PlayerTable;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.mstar.engine.ui.mvp.view.PopupView;

import model.GameOverData;

import ui.ScaleButton;

import ui.animation.AnimatedImage;

import label.NumberLabel;

import data.PopupData;

public class GameOverPopup extends PopupView {

	public AnimatedImage background, image_result, image_player;
	public PlayerTable table_dialog, table_result, table_reward_coins;
	public NumberLabel label_reward_coins;
	
	public ScaleButton button_home, button_back, button_restart, button_share, button_rate;
	
	private float SCALE_TOP_BUTTONS = 0.88f;
	private float SCALE_BOTTOM_BUTTONS = 0.89f;
	
	public Skin skin;
	private boolean isDraw;
	
	
	private void buildUI() {
		setSize(ScreenMetrics.virtualWidth, ScreenMetrics.virtualHeight);
		setPosition(ScreenMetrics.halfVirtualWidth - getWidth() / 2f, ScreenMetrics.halfVirtualHeight - getHeight() / 2f);
		
		
		// background
		background = new AnimatedImage(skin, "white");
		background.setColor(Colors.dimColor);
		background.setSize(ScreenMetrics.virtualWidth, ScreenMetrics.virtualHeight);
		
		
		// top left vertical table
		PlayerTable table_home_back = new PlayerTable();
		
		// create Home button
		button_home = new ScaleButton(skin, "button_home", "paper_1", 0.92f);
		// Home and back buttons shrink by 0.76 and then 0.88, so a 100-unit-wide button ends at
		// 66.88. Their icons get 0.88 from setSize and a further 0.76 from the cell size, the same
		// 0.6688 overall.
		button_home.setSize(button_home.getWidth() * 0.76f * SCALE_TOP_BUTTONS, button_home.getHeight() * 0.76f * SCALE_TOP_BUTTONS);
		AnimatedImage buttonIcon_home = new AnimatedImage(skin, "button_home");
		buttonIcon_home.setSize(buttonIcon_home.getWidth() * SCALE_TOP_BUTTONS, buttonIcon_home.getHeight() * SCALE_TOP_BUTTONS);
		button_home.add(buttonIcon_home).size(buttonIcon_home.getWidth() * 0.76f, buttonIcon_home.getHeight() * 0.76f).padRight(1f).padBottom(4f);
		
		// create Back button
		button_back = new ScaleButton(skin, "button_back", "paper_1", 0.92f);
		button_back.setSize(button_back.getWidth() * 0.76f * SCALE_TOP_BUTTONS, button_back.getHeight() * 0.76f * SCALE_TOP_BUTTONS);
		AnimatedImage buttonIcon_back = new AnimatedImage(skin, "button_back");
		buttonIcon_back.setSize(buttonIcon_back.getWidth() * SCALE_TOP_BUTTONS, buttonIcon_back.getHeight() * SCALE_TOP_BUTTONS);
		button_back.add(buttonIcon_back).size(buttonIcon_back.getWidth() * 0.76f, buttonIcon_back.getHeight() * 0.76f).padRight(2f).padBottom(2f);
		
		// create restart button
		button_restart = new ScaleButton(skin, "button_restart", "paper_2", 0.92f);
		// Restart gets only the 0.88 factor and its icon keeps that scaled size, so it stays
		// larger than home and back.
		button_restart.setSize(button_restart.getWidth() * SCALE_TOP_BUTTONS, button_restart.getHeight() * SCALE_TOP_BUTTONS);
		AnimatedImage buttonIcon_restart = new AnimatedImage(skin, "button_restart");
		buttonIcon_restart.setSize(buttonIcon_restart.getWidth() * SCALE_TOP_BUTTONS, buttonIcon_restart.getHeight() * SCALE_TOP_BUTTONS);
		button_restart.add(buttonIcon_restart).padRight(4f).padBottom(2f);
		
		
		// create result image
		image_result = new AnimatedImage(skin, "image_win");
		
		
		// create player image
		image_player = new AnimatedImage(skin, "CROSS_1");
		
		// create label reward coins
		label_reward_coins = new NumberLabel("+1", skin, "default_blue");
		label_reward_coins.setFontScale(0.5f);
		
		// create image coin
		AnimatedImage image_coin = new AnimatedImage(skin, "image_coin");
		
		// create share button
		button_share = new ScaleButton(skin, "button_share", "share", 0.92f);
		
		// create rate button
		button_rate = new ScaleButton(skin, "button_rate", "rate", 0.92f);
		// Share and rate both shrink by the bottom-row factor 0.89.
		button_share.setSize(button_share.getWidth() * SCALE_BOTTOM_BUTTONS, button_share.getHeight() * SCALE_BOTTOM_BUTTONS);
		button_rate.setSize(button_rate.getWidth() * SCALE_BOTTOM_BUTTONS, button_rate.getHeight() * SCALE_BOTTOM_BUTTONS);
		
		
		table_dialog = new PlayerTable();
		table_dialog.setSize(ScreenMetrics.virtualWidth, ScreenMetrics.virtualHeight);
		
		PlayerTable table_top = new PlayerTable();
		table_result = new PlayerTable();
		table_reward_coins = new PlayerTable();
		PlayerTable table_bottom = new PlayerTable();
		
		
		table_home_back.add(button_home);
		table_home_back.row();
		table_home_back.add(button_back);
		
		table_top.add(table_home_back).expandX().left().top();
		table_top.add(button_restart).right().top();
		
		
		// A draw shows only the result image. Otherwise the player image comes first and the
		// result image follows it, padded 15 on the left and lifted 10. Both images are public
		// fields and start as the skin's "image_win" and "CROSS_1" drawables.
		if(isDraw) {
			table_result.add(image_result, 0.95f);
		} else {
			table_result.add(image_player, 0.95f);
			table_result.add(image_result, 0.95f).padLeft(15f).padBottom(10f);
		}
		
		
		// The reward row starts hidden; it and its label stay reachable through the public
		// table_reward_coins and label_reward_coins fields.
		table_reward_coins.setVisible(false);
		table_reward_coins.add(label_reward_coins).padBottom(4f);
		table_reward_coins.add(image_coin).padLeft(14f);
		
		table_bottom.add(button_share).expandX().fillX().padRight(50f);
		table_bottom.add(button_rate).expandX().fillX().padLeft(50f);
		
		
		
		table_dialog.add(table_top).expandX().fillX();
		table_dialog.row();
		// The negative top pad pulls the result row 160 units up toward the top buttons.
		table_dialog.add(table_result).expandX().fillX().padTop(-160f);
		table_dialog.row();
		// expand().top() lets the reward row absorb the spare height with its content pinned to
		// the top. That pushes the bottom row down onto its bottom pad, which is 200 units for a
		// virtual height of 1100.
		table_dialog.add(table_reward_coins).expand().top().padTop(-22f);
		table_dialog.row();
		table_dialog.add(table_bottom).expandX().fillX().padBottom(ScreenMetrics.virtualHeight / 5.5f);
		
		// The background is a plain child rather than a table cell, so layout never resizes it. It
		// is added before the dialog, so it draws underneath.
		addActor(background);
		add(table_dialog).expand().fill();
	}
	
	@Override
	public void handleData(PopupData data) {
		// Any argument other than GameOverData would throw ClassCastException here.
		GameOverData myData = (GameOverData) data;
		
		this.skin = myData.skin;
		this.isDraw = myData.isDraw;
		
		buildUI();
	}
	
	@Override
	public boolean filterData(PopupData data) {
		return data instanceof GameOverData;
	}
	
	@Override
	public void clearChildren() {
		super.clearChildren();
	}
}

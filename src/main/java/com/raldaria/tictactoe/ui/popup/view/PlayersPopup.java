/*
 * Builds the player-count screen when handleData receives a GameView, copying the skin and the
 * vsAI flag that buildUI reads. Three buttons each show a human icon followed by one, two or three
 * opponents, separated by vs icons. vsAI picks the AI or human opponent icon and smaller icon
 * scales. After a forced layout, a percentage label is placed to the right of each button as a
 * free actor, using that button's laid-out position.
 */
package com.raldaria.tictactoe.ui.popup.view;

import app.game.ScreenMetrics;

import tables.PlayerTable;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.mstar.engine.ui.mvp.view.PopupView;

import model.GameView;

import ui.ScaleButton;

import ui.animation.AnimatedImage;

import label.NumberLabel;

import data.PopupData;

public class PlayersPopup extends PopupView {

	public ScaleButton button_back, button_2_players, button_3_players, button_4_players;
	
	public NumberLabel label_progress_2, label_progress_3, label_progress_4;
	public PlayerTable table_progress_2, table_progress_3, table_progress_4;
	
	public Skin skin;
	
	private boolean is_vs_AI;
	
	private final float SCALE_3_AI = 0.88f;
	private final float SCALE_3_HUMAN = 0.91f;
	
	private final float SCALE_4_AI = 0.76f;
	private final float SCALE_4_HUMAN = 0.85f;
	
	
	private void buildUI() {
		setSize(ScreenMetrics.virtualWidth, ScreenMetrics.virtualHeight);
		setPosition(ScreenMetrics.halfVirtualWidth - getWidth() / 2f, ScreenMetrics.halfVirtualHeight - getHeight() / 2f);
		
		String playerType = is_vs_AI ? "image_ai" : "image_human";
		
		// Buttons with more icons get smaller scales: 0.88 and 0.76 against AI, or 0.91 and 0.85
		// against humans, for three and four players.
		float scale3 = is_vs_AI ? SCALE_3_AI : SCALE_3_HUMAN;
		float scale4 = is_vs_AI ? SCALE_4_AI : SCALE_4_HUMAN;
		
		
		// create back button
		button_back = new ScaleButton(skin, "button_back", "back", 0.92f);
		
		
		// create 2 players button
		button_2_players = new ScaleButton(skin, "button_two_players", "default_blue", 0.92f);
		AnimatedImage image_human_2 = new AnimatedImage(skin, "image_human");
		AnimatedImage image_vs_2 = new AnimatedImage(skin, "image_vs");
		AnimatedImage image_player_2 = new AnimatedImage(skin, playerType);
		
		button_2_players.add(image_human_2);
		button_2_players.add(image_vs_2).padLeft(7f).padRight(7f);
		button_2_players.add(image_player_2);
		
		// create 3 players button
		button_3_players = new ScaleButton(skin, "button_three_players", "default_blue", 0.92f);
		AnimatedImage image_human_3 = new AnimatedImage(skin, "image_human");
		AnimatedImage image_vs_3_1 = new AnimatedImage(skin, "image_vs");
		AnimatedImage image_player_3_1 = new AnimatedImage(skin, playerType);
		AnimatedImage image_vs_3_2 = new AnimatedImage(skin, "image_vs");
		AnimatedImage image_player_3_2 = new AnimatedImage(skin, playerType);
		
		button_3_players.add(image_human_3, scale3);
		// Negative side pads squeeze each vs icon toward its neighbours, by 1 unit per side here
		// and by 2 in the four-player row.
		button_3_players.add(image_vs_3_1, scale3).padLeft(-1f).padRight(-1f);
		button_3_players.add(image_player_3_1, scale3);
		button_3_players.add(image_vs_3_2, scale3).padLeft(-1f).padRight(-1f);
		button_3_players.add(image_player_3_2, scale3);
		
		// create 4 players button
		button_4_players = new ScaleButton(skin, "button_four_players", "default_blue", 0.92f);
		AnimatedImage image_human_4 = new AnimatedImage(skin, "image_human");
		AnimatedImage image_vs_4_1 = new AnimatedImage(skin, "image_vs");
		AnimatedImage image_player_4_1 = new AnimatedImage(skin, playerType);
		AnimatedImage image_vs_4_2 = new AnimatedImage(skin, "image_vs");
		AnimatedImage image_player_4_2 = new AnimatedImage(skin, playerType);
		AnimatedImage image_vs_4_3 = new AnimatedImage(skin, "image_vs");
		AnimatedImage image_player_4_3 = new AnimatedImage(skin, playerType);
		
		button_4_players.add(image_human_4, scale4);
		button_4_players.add(image_vs_4_1, scale4).padLeft(-2f).padRight(-2f);
		button_4_players.add(image_player_4_1, scale4);
		button_4_players.add(image_vs_4_2, scale4).padLeft(-2f).padRight(-2f);
		button_4_players.add(image_player_4_2, scale4);
		button_4_players.add(image_vs_4_3, scale4).padLeft(-2f).padRight(-2f);
		button_4_players.add(image_player_4_3, scale4);
		
		
		// positioning buttons in table
		PlayerTable table_back = new PlayerTable();
		
		table_back.add(button_back).expand().fill().top().left().padTop(25f).padLeft(20f);
		
		
		PlayerTable table_players = new PlayerTable();
		table_players.add(button_2_players).pad(13f);
		table_players.row();
		// The three- and four-player buttons get factors 1.11 and 1.24, while the two-player
		// button uses the plain add.
		table_players.add(button_3_players, 1.11f, 1f).pad(15f);
		table_players.row();
		table_players.add(button_4_players, 1.24f, 1f).pad(15f);
		
		
		add(table_back).expandX().fillX();
		row();
		
		// Against AI the column gets an extra 40 units of right padding, which shifts the buttons
		// left.
		if(is_vs_AI) {
			add(table_players).expand().fill().padBottom(160f).padRight(40f);
		} else {
			add(table_players).expand().fill().padBottom(160f);
		}
		
		// createProgressTable reads button positions and sizes, so the layout is computed first;
		// otherwise every label would be placed from buttons that have not been laid out.
		layout();
		invalidate();
		
		
		label_progress_2 = new NumberLabel("0%", skin, "default_green");
		label_progress_3 = new NumberLabel("0%", skin, "default_green");
		label_progress_4 = new NumberLabel("0%", skin, "default_green");
		
		
		table_progress_2 = createProgressTable(label_progress_2, button_2_players);
		table_progress_3 = createProgressTable(label_progress_3, button_3_players);
		table_progress_4 = createProgressTable(label_progress_4, button_4_players);
		
		
		addActor(table_progress_2);
		addActor(table_progress_3);
		addActor(table_progress_4);
	}
	
	
	private PlayerTable createProgressTable(NumberLabel label, ScaleButton baseButton) {
		PlayerTable table_progress = new PlayerTable();
		
		label.setFontScale(0.5f);
		label.setSize(80f, 40f);
		
		
		// localToStageCoordinates overwrites the given vector, leaving the button's bottom-left
		// corner, in stage coordinates, in placeholder.
		Vector2 placeholder = new Vector2(0, 0);
		baseButton.localToStageCoordinates(placeholder);
		
		float baseButtonWidth = baseButton.getWidth();
		// Centres the 40-high label on the button and lifts it 5 units: a 120-high button gives 60
		// − 20 + 5 = 45.
		float yLabelExtra = (baseButton.getHeight() / 2f - label.getHeight() / 2f) + 5.f;

		table_progress.setSize(label.getPrefWidth(), label.getPrefHeight());
		table_progress.add(label);
		// The label's table starts at the button's right edge. As a direct child of this popup, it
		// lines up only while the popup sits at the stage origin.
		table_progress.setPosition(placeholder.x + baseButtonWidth, placeholder.y + yLabelExtra);
		
		
		return table_progress;
	}
	
	@Override
	public void handleData(PopupData data) {
		// Data that is not a GameView would fail this cast; filterData accepts only GameView.
		GameView myData = (GameView) data;
		
		this.skin = myData.skin;
		this.is_vs_AI = myData.vsAI;
		
		buildUI();
	}
	
	@Override
	public boolean filterData(PopupData data) {
		return data instanceof GameView;
	}
	
	@Override
	public void clearChildren() {
		super.clearChildren();
	}
}

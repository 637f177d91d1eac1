/*
 * Keeps a single game-wide score in a lazily created singleton and mirrors it into on-screen text
 * shown with at least four digits. setupDisplay must be called before setScore, increase or
 * decrease, which update the text without checking that it exists.
 */
package com.cytavio.JackpotScratch;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;

public class Score {
	private static Score instance    = null;
	private long score    = 0;
	private ChangeableText display;
	
	protected Score() {
		score = 0;
	}

	public static Score getInstance() {
		if(instance == null) {
			instance = new Score();
		}
		return instance;
	}
	
	public long getScore() {
		return score;
	}
	
	public void setScore(long s) {
		// Zero is treated as no value and replaced by the starting score of 150.
		score = s == 0 ? 150 : s;
		display.setText(toString());
	}
	
	public void resetScore() {
		// Does not refresh the display; call updateScore afterwards.
		score = 0;
	}
	
	public void updateScore() {
		if (display != null) 
			display.setText(toString());
	}
	
	public void increase(int amount) { 
		score += amount; 
		display.setText(toString());
	}
	
	public void decrease(int amount) { 
		score -= amount; 
		display.setText(toString());
	}
	
	@Override
	public String toString() {
		// Pads to four digits: 150 prints as 0150, while larger values print in full.
		return String.format("%04d", score);
	}
	
	/**
	 * Sets up the score display and attaches it to the scene.
	 **/
	public void setupDisplay(int pCameraWidth, Font mFont, Scene scene) {
		score = 150;
		
		// Room for the longest score, not just the four digits of the first text.
		display = new ChangeableText(0, 0, mFont, toString(), String.valueOf(Long.MIN_VALUE).length());
		display.setPosition(35, -4);
		display.setColor(1,1,1);
		display.setZIndex(5);
		scene.attachChild(display);
	}
}

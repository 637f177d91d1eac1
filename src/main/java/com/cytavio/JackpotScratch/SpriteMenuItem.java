/*
 * Makes a textured sprite usable as a menu item, labelling it with the same text twice: black
 * upper case and, one pixel to the left, red lower case, both centered horizontally and set 30%
 * down the free vertical space. The label is fixed at construction and the selection callbacks do
 * nothing, so highlighting is left to the menu or a decorator.
 */
package com.cytavio.JackpotScratch;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.HorizontalAlign;

public class SpriteMenuItem extends Sprite implements IMenuItem {

	private final int mID;
	private final Text buttonText1, buttonText2;
	
	public SpriteMenuItem(int pID, TextureRegion pTextureRegion, Font pFont, String pText, float pRed, float pGreen, float pBlue, float pAlpha) {
		super(0, 0, pTextureRegion);
		
		this.mID = pID;
		
		buttonText1 = new Text(0, 0, pFont, pText.toUpperCase(), HorizontalAlign.CENTER);
		// Example: a 200 by 60 sprite with 80 by 20 text places the label at x 60, y 12.
		buttonText1.setPosition((this.getWidth() - this.buttonText1.getWidth()) * 0.5f,
									(this.getHeight() - this.buttonText1.getHeight()) * 0.3f);
		buttonText1.setColor(0, 0, 0);
		buttonText1.setAlpha(pAlpha);
		buttonText1.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		this.attachChild(buttonText1);
		
		buttonText2 = new Text(0, 0, pFont, pText.toLowerCase(), HorizontalAlign.CENTER);
		buttonText2.setPosition((this.getWidth() - this.buttonText2.getWidth()) * 0.5f -1,
									(this.getHeight() - this.buttonText2.getHeight()) * 0.3f);
		buttonText2.setColor(1, 0, 0);
		buttonText2.setAlpha(pAlpha);
		buttonText2.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		this.attachChild(buttonText2);
	}
	
	@Override
	public int getID() {
		return this.mID;
	}

	@Override
	public void onSelected() {	}

	@Override
	public void onUnselected() {	}
	
}

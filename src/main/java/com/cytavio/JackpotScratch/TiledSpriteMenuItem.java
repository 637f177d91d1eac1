/*
 * The same double-label menu button as the plain sprite item, but built on a tiled sprite sized to
 * one tile so a decorator can swap frames for selection state. The ID identifies the item to the
 * menu, and the starting frame comes from the constructor.
 */
package com.cytavio.JackpotScratch;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.HorizontalAlign;

public class TiledSpriteMenuItem extends TiledSprite implements IMenuItem {

	private final int mID;
	private final Text buttonText1, buttonText2;
	
	public TiledSpriteMenuItem(int pID, float pX, float pY, int currentTileIndex, TiledTextureRegion pTiledTextureRegion, Font pFont, String pText, float pRed, float pGreen, float pBlue, float pAlpha) {
		// Tile width and height, not the whole texture, set the item's size, so the label is
		// centered within one frame.
		super(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight(), pTiledTextureRegion);
		this.mID = pID;
		
		buttonText1 = new Text(0, 0, pFont, pText.toUpperCase(), HorizontalAlign.CENTER);
		buttonText1.setPosition((this.getWidth() - this.buttonText1.getWidth()) * 0.5f,
									(this.getHeight() - this.buttonText1.getHeight()) * 0.3f);
		buttonText1.setColor(0, 0, 0);
		buttonText1.setAlpha(pAlpha);
		buttonText1.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		this.attachChild(buttonText1);
		
		buttonText2 = new Text(0, 0, pFont, pText.toLowerCase(), HorizontalAlign.CENTER);
		// The -1 shifts the red lower-case copy one pixel left of the black upper-case copy.
		buttonText2.setPosition((this.getWidth() - this.buttonText2.getWidth()) * 0.5f -1,
									(this.getHeight() - this.buttonText2.getHeight()) * 0.3f);
		buttonText2.setColor(1, 0, 0);
		buttonText2.setAlpha(pAlpha);
		buttonText2.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		this.attachChild(buttonText2);
		// The starting frame is applied after the labels are attached; their positions depend only
		// on the tile size, not on which frame is shown.
		this.setCurrentTileIndex(currentTileIndex);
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

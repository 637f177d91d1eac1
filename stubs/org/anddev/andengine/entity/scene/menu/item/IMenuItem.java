// Stand-in for the AndEngine (org.anddev.andengine) engine: a menu item, with the entity members that the menu uses.
package org.anddev.andengine.entity.scene.menu.item;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.modifier.BaseEntityModifier;

public interface IMenuItem {
	public int getID();
	public void onSelected();
	public void onUnselected();

	public float getX();
	public float getY();
	public float getWidth();
	public float getHeight();
	public float getHeightScaled();
	public void setPosition(final float pX, final float pY);
	public float getAlpha();
	public void setAlpha(final float pAlpha);
	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction);
	public void registerEntityModifier(final BaseEntityModifier pEntityModifier);
	public Entity getChild(final int pIndex);
	public void onUpdate(final float pSecondsElapsed);
	public void reset();
}

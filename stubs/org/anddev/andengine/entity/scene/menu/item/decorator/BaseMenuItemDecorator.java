// Stand-in for the AndEngine (org.anddev.andengine) engine: wraps a menu item, passing every call on to it.
package org.anddev.andengine.entity.scene.menu.item.decorator;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.modifier.BaseEntityModifier;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;

/**
 * Forwards only the members this stub's IMenuItem declares, whereas AndEngine's decorator forwards
 * the whole shape and entity interface.
 */
public abstract class BaseMenuItemDecorator implements IMenuItem {
	private final IMenuItem mMenuItem;

	public BaseMenuItemDecorator(final IMenuItem pMenuItem) {
		this.mMenuItem = pMenuItem;
	}

	public abstract void onMenuItemSelected(final IMenuItem pMenuItem);
	public abstract void onMenuItemUnselected(final IMenuItem pMenuItem);
	public abstract void onMenuItemReset(final IMenuItem pMenuItem);

	@Override
	public void onSelected() {
		this.mMenuItem.onSelected();
		this.onMenuItemSelected(this.mMenuItem);
	}

	@Override
	public void onUnselected() {
		this.mMenuItem.onUnselected();
		this.onMenuItemUnselected(this.mMenuItem);
	}

	@Override
	public void reset() {
		this.mMenuItem.reset();
		this.onMenuItemReset(this.mMenuItem);
	}

	@Override public int getID() { return this.mMenuItem.getID(); }
	@Override public float getX() { return this.mMenuItem.getX(); }
	@Override public float getY() { return this.mMenuItem.getY(); }
	@Override public float getWidth() { return this.mMenuItem.getWidth(); }
	@Override public float getHeight() { return this.mMenuItem.getHeight(); }
	@Override public float getHeightScaled() { return this.mMenuItem.getHeightScaled(); }
	@Override public void setPosition(final float pX, final float pY) { this.mMenuItem.setPosition(pX, pY); }
	@Override public float getAlpha() { return this.mMenuItem.getAlpha(); }
	@Override public void setAlpha(final float pAlpha) { this.mMenuItem.setAlpha(pAlpha); }
	@Override public void setBlendFunction(final int pSource, final int pDestination) { this.mMenuItem.setBlendFunction(pSource, pDestination); }
	@Override public void registerEntityModifier(final BaseEntityModifier pModifier) { this.mMenuItem.registerEntityModifier(pModifier); }
	@Override public Entity getChild(final int pIndex) { return this.mMenuItem.getChild(pIndex); }
	@Override public void onUpdate(final float pSecondsElapsed) { this.mMenuItem.onUpdate(pSecondsElapsed); }
}

/*
 * Decorates a tiled menu item so that its tile frame follows selection: the selected index while
 * highlighted, the unselected index after unselect or reset. The base decorator forwards the other
 * IMenuItem calls to the wrapped item.
 */
package com.cytavio.JackpotScratch;

import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.decorator.BaseMenuItemDecorator;

public class HoverMenuItemDecorator extends BaseMenuItemDecorator {
	// ===========================================================
	// Fields
	// ===========================================================
	private final TiledSpriteMenuItem mTiledSpriteMenuItem;
	private final int mSelected;
	private final int mUnselected;

	// ===========================================================
	// Constructors
	// ===========================================================

	public HoverMenuItemDecorator(final TiledSpriteMenuItem pMenuItem,
			final int pSelected, final int pUnselected) {
		super(pMenuItem);
		// A separately typed reference is kept because setCurrentTileIndex belongs to the tiled
		// sprite, not to IMenuItem.
		this.mTiledSpriteMenuItem = pMenuItem;
		this.mSelected = pSelected;
		this.mUnselected = pUnselected;
		this.mTiledSpriteMenuItem.setAlpha(pUnselected);
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void onMenuItemSelected(final IMenuItem pMenuItem) {
		this.mTiledSpriteMenuItem.setCurrentTileIndex(mSelected);
	}

	@Override
	public void onMenuItemUnselected(final IMenuItem pMenuItem) {
		this.mTiledSpriteMenuItem.setCurrentTileIndex(this.mUnselected);
	}

	@Override
	public void onMenuItemReset(final IMenuItem pMenuItem) {
		// Reset uses the same frame as unselect, so a reset menu shows no highlighted item.
		this.mTiledSpriteMenuItem.setCurrentTileIndex(this.mUnselected);
	}
}

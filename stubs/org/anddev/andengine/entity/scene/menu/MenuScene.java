// Stand-in for the AndEngine (org.anddev.andengine) engine: a menu shown as a child scene, laid out and animated by its animator.
package org.anddev.andengine.entity.scene.menu;

import java.util.ArrayList;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.animator.BaseMenuAnimator;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.input.touch.TouchEvent;

import android.view.MotionEvent;

public class MenuScene extends Scene {
	private final Camera mCamera;
	private final ArrayList<IMenuItem> mMenuItems = new ArrayList<IMenuItem>();
	private BaseMenuAnimator mMenuAnimator;
	private IOnMenuItemClickListener mOnMenuItemClickListener;
	private IMenuItem mSelectedMenuItem;

	public MenuScene(final Camera pCamera) {
		this.mCamera = pCamera;
	}

	public void addMenuItem(final IMenuItem pMenuItem) { this.mMenuItems.add(pMenuItem); }
	public int getMenuItemCount() { return this.mMenuItems.size(); }
	public IMenuItem getMenuItem(final int pIndex) { return this.mMenuItems.get(pIndex); }
	public void setMenuAnimator(final BaseMenuAnimator pMenuAnimator) { this.mMenuAnimator = pMenuAnimator; }
	public void setOnMenuItemClickListener(final IOnMenuItemClickListener pListener) { this.mOnMenuItemClickListener = pListener; }

	/** The menu has no background of its own here, so this setting changes nothing. */
	public void setBackgroundEnabled(final boolean pEnabled) { }

	public void buildAnimations() {
		this.mMenuAnimator.prepareAnimations(this.mMenuItems, this.mCamera.getWidth(), this.mCamera.getHeight());
		this.mMenuAnimator.buildAnimations(this.mMenuItems, this.mCamera.getWidth(), this.mCamera.getHeight());
	}

	/** Lays the items out again and starts their animations over. */
	@Override
	public void reset() {
		super.reset();
		for (final IMenuItem menuItem : this.mMenuItems) {
			menuItem.reset();
		}
		this.mMenuAnimator.prepareAnimations(this.mMenuItems, this.mCamera.getWidth(), this.mCamera.getHeight());
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		for (final IMenuItem menuItem : this.mMenuItems) {
			menuItem.onUpdate(pSecondsElapsed);
		}
	}

	/** ACTION_DOWN or a move selects the item under the touch; ACTION_UP clicks it. */
	@Override
	public boolean onSceneTouchEvent(final TouchEvent pTouchEvent) {
		final float x = pTouchEvent.getX(), y = pTouchEvent.getY();
		for (final IMenuItem menuItem : this.mMenuItems) {
			if (x < menuItem.getX() || y < menuItem.getY() || x >= menuItem.getX() + menuItem.getWidth() || y >= menuItem.getY() + menuItem.getHeight()) {
				continue;
			}
			if (pTouchEvent.getAction() == MotionEvent.ACTION_UP) {
				// The listener's return value is ignored here and true is returned; AndEngine
				// returns the listener's result and skips the call when no listener is set, while
				// this stub calls it without a check.
				this.mOnMenuItemClickListener.onMenuItemClicked(this, menuItem, x - menuItem.getX(), y - menuItem.getY());
				menuItem.onUnselected();
				this.mSelectedMenuItem = null;
			} else if (menuItem != this.mSelectedMenuItem) {
				if (this.mSelectedMenuItem != null) {
					this.mSelectedMenuItem.onUnselected();
				}
				this.mSelectedMenuItem = menuItem;
				menuItem.onSelected();
			}
			return true;
		}
		// A touch that lands on no item keeps the current selection here; AndEngine unselects the
		// selected item when no item takes the touch.
		return false;
	}

	public static interface IOnMenuItemClickListener {
		public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY);
	}
}

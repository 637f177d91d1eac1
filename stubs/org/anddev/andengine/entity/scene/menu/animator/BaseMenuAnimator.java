// Stand-in for the AndEngine (org.anddev.andengine) engine: the base of a menu's layout and animations.
package org.anddev.andengine.entity.scene.menu.animator;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.util.HorizontalAlign;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

/**
 * Implements no IMenuAnimator and lacks AndEngine's helpers that measure the widest item and the
 * items' overall height.
 */
public abstract class BaseMenuAnimator {
	protected static final float DEFAULT_MENUITEMSPACING = 1;

	protected final IEaseFunction mEaseFunction;
	protected final float mMenuItemSpacing;
	protected final HorizontalAlign mHorizontalAlign;

	public BaseMenuAnimator() { this((IEaseFunction) null); }
	public BaseMenuAnimator(final IEaseFunction pEaseFunction) { this(DEFAULT_MENUITEMSPACING, pEaseFunction); }
	public BaseMenuAnimator(final HorizontalAlign pHorizontalAlign) { this(pHorizontalAlign, null); }
	public BaseMenuAnimator(final HorizontalAlign pHorizontalAlign, final IEaseFunction pEaseFunction) { this(pHorizontalAlign, DEFAULT_MENUITEMSPACING, pEaseFunction); }
	public BaseMenuAnimator(final float pMenuItemSpacing) { this(pMenuItemSpacing, null); }
	public BaseMenuAnimator(final float pMenuItemSpacing, final IEaseFunction pEaseFunction) { this(HorizontalAlign.CENTER, pMenuItemSpacing, pEaseFunction); }
	public BaseMenuAnimator(final HorizontalAlign pHorizontalAlign, final float pMenuItemSpacing) { this(pHorizontalAlign, pMenuItemSpacing, null); }

	/** A null ease function runs the animations linearly. */
	public BaseMenuAnimator(final HorizontalAlign pHorizontalAlign, final float pMenuItemSpacing, final IEaseFunction pEaseFunction) {
		this.mHorizontalAlign = pHorizontalAlign;
		this.mMenuItemSpacing = pMenuItemSpacing;
		this.mEaseFunction = pEaseFunction;
	}

	public abstract void buildAnimations(final ArrayList<IMenuItem> pMenuItems, final float pCameraWidth, final float pCameraHeight);

	public abstract void prepareAnimations(final ArrayList<IMenuItem> pMenuItems, final float pCameraWidth, final float pCameraHeight);
}

/*
 * Lays out menu items as a centered horizontal row, with the final item placed alone beneath it,
 * and fades the items in. prepareAnimations sets the positions and starts each row item
 * transparent; buildAnimations then attaches a fade modifier to every item. The two protected
 * helpers measure the row: getOverallWidth sums the row's widths and gaps, getMaximumHeight finds
 * the tallest scaled item, and both feed the centering math.
 */
package com.cytavio.JackpotScratch;

import java.util.ArrayList;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.scene.menu.animator.BaseMenuAnimator;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.util.HorizontalAlign;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public class HorizontalMenuAnimator extends BaseMenuAnimator {
	
	
	private static final float ALPHA_FROM = 0f;
	private static final float ALPHA_TO = 1f;
	
	public HorizontalMenuAnimator() {
		super();
	}
	
	public HorizontalMenuAnimator(final IEaseFunction pEaseFunction) {
		super(pEaseFunction);
	}
	
	public HorizontalMenuAnimator(final HorizontalAlign pHorizontalAlign) {
		super(pHorizontalAlign);
	}
	
	public HorizontalMenuAnimator(final HorizontalAlign pHorizontalAlign, final IEaseFunction pEaseFunction) {
		super(pHorizontalAlign, pEaseFunction);
	}
	
	public HorizontalMenuAnimator(final float pMenuItemSpacing) {
		super(pMenuItemSpacing);
	}
	
	public HorizontalMenuAnimator(final float pMenuItemSpacing, final IEaseFunction pEaseFunction) {
		super(pMenuItemSpacing, pEaseFunction);
	}
	
	public HorizontalMenuAnimator(final HorizontalAlign pHorizontalAlign, final float pMenuItemSpacing) {
		super(pHorizontalAlign, pMenuItemSpacing);
	}
	
	public HorizontalMenuAnimator(final HorizontalAlign pHorizontalAlign, final float pMenuItemSpacing, final IEaseFunction pEaseFunction) {
		super(pHorizontalAlign, pMenuItemSpacing, pEaseFunction);
	}
	
	@Override
    public void buildAnimations(final ArrayList<IMenuItem> pMenuItems, final float pCameraWidth, final float pCameraHeight) {
            IEaseFunction easeFunction = this.mEaseFunction;
            
            for (int i = pMenuItems.size() - 1; i >= 0; i--) {
                    // The arguments are duration, start alpha and end alpha, so each item fades
                    // from 0 to 1 over one second using the configured ease.
                    AlphaModifier mod = new AlphaModifier(ALPHA_TO, ALPHA_FROM, ALPHA_TO, easeFunction);
                    // Keeping the finished modifier registered leaves it on the item after the
                    // fade ends instead of having it dropped.
                    mod.setRemoveWhenFinished(false);
                    pMenuItems.get(i).registerEntityModifier(mod);
            }
    }
	
	@Override
	public void prepareAnimations(final ArrayList<IMenuItem> pMenuItems, final float pCameraWidth, final float pCameraHeight) {
		final float maximumHeight = this.getMaximumHeight(pMenuItems);
		
		// The overall width leaves out the last item, which is placed separately.
		final float overallWidth = this.getOverallWidth(pMenuItems);
		
		// Example: camera width 480, three items whose first two are 100 wide, spacing 10, give an
		// overall width of 210 and a row starting at x 135.
		float halfXSpace = (pCameraWidth - overallWidth) * 0.5f;
		// Using 0.45 rather than 0.5 sets the row slightly above vertical center; camera height
		// 320 and tallest item 50 give y 121.5.
		float halfYSpace = (pCameraHeight - maximumHeight) * 0.45f;
		float currentItemSpacing = this.mMenuItemSpacing;
		
		float xOffset = 0;
		int menuItemCount = pMenuItems.size();
		// With zero or one item nothing is positioned.
		if (menuItemCount >= 2) {
			// All items but the last are laid out in one row.
			for (int i = 0; i < menuItemCount - 1; i++) {
				final IMenuItem menuItem = pMenuItems.get(i);
				menuItem.setPosition(halfXSpace + xOffset, halfYSpace);
				menuItem.setAlpha(0);
				// Advancing by width plus spacing puts one gap between neighbours and none after
				// the last row item.
				xOffset += menuItem.getWidth() + currentItemSpacing;
			}
			
			// The last item is centered below the row.
			final IMenuItem menuItem = pMenuItems.get(menuItemCount - 1);
			
			// The last item is centered on its own width and placed one of its own heights below
			// the row's top edge.
			menuItem.setPosition((pCameraWidth - menuItem.getWidth()) * 0.5f,
						menuItem.getHeight()+halfYSpace);
		}
	}

	
	protected float getMaximumHeight(final ArrayList<IMenuItem> pMenuItems) {
		// Starting from the smallest positive float, so the result is the largest scaled height,
		// or that tiny value for an empty list.
		float maximumHeight = Float.MIN_VALUE;
		for (int i = pMenuItems.size() - 1; i >= 0; i--) {
			final IMenuItem menuItem = pMenuItems.get(i);
			maximumHeight = Math.max(maximumHeight,
					menuItem.getHeightScaled());
		}
		return maximumHeight;
	}

	protected float getOverallWidth(final ArrayList<IMenuItem> pMenuItems) {
		float width = 0;
		/*
		 * The last item is not part of the row, so it is left out.
		 */
		for (int i = pMenuItems.size() - 2; i >= 0; i--) {
			final IMenuItem item = pMenuItems.get(i);
			width += item.getWidth();
		}
		// There are n-1 row items and so n-2 gaps; for three items whose first two are 100 and 80
		// wide with spacing 10, this returns 190.
		return width + (pMenuItems.size() - 2) * this.mMenuItemSpacing;
	}
}

// Stand-in for the AndEngine (org.anddev.andengine) engine: moves an entity's colour.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class ColorModifier extends BaseEntityModifier {
	public ColorModifier(final float pDuration, final float pFromRed, final float pToRed, final float pFromGreen, final float pToGreen,
			final float pFromBlue, final float pToBlue) {
		super(pDuration, null, pFromRed, pToRed, pFromGreen, pToGreen, pFromBlue, pToBlue);
	}

	@Override
	protected void onSetValues(final Entity pEntity, final float[] pValues) {
		pEntity.setColor(pValues[0], pValues[1], pValues[2]);
	}
}

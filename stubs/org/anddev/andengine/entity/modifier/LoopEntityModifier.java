// Stand-in for the AndEngine (org.anddev.andengine) engine: starts its modifier over each time it ends, for ever.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class LoopEntityModifier extends BaseEntityModifier {
	private final BaseEntityModifier mEntityModifier;

	public LoopEntityModifier(final BaseEntityModifier pEntityModifier) {
		super(0, null);
		this.mEntityModifier = pEntityModifier;
	}

	@Override
	public boolean isFinished() {
		return false;
	}

	@Override
	public void reset() {
		this.mEntityModifier.reset();
	}

	@Override
	public float onUpdate(float pSecondsElapsed, final Entity pEntity) {
		while (pSecondsElapsed > 0) {
			pSecondsElapsed = this.mEntityModifier.onUpdate(pSecondsElapsed, pEntity);
			if (this.mEntityModifier.isFinished()) {
				this.mEntityModifier.reset();
			}
		}
		return 0;
	}
}

// Stand-in for the AndEngine (org.anddev.andengine) engine: runs its modifiers one after another.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class SequenceEntityModifier extends BaseEntityModifier {
	private final BaseEntityModifier[] mEntityModifiers;

	public SequenceEntityModifier(final BaseEntityModifier... pEntityModifiers) {
		super(0, null);
		this.mEntityModifiers = pEntityModifiers;
	}

	@Override
	public boolean isFinished() {
		return this.mEntityModifiers[this.mEntityModifiers.length - 1].isFinished();
	}

	@Override
	public void reset() {
		for (final BaseEntityModifier modifier : this.mEntityModifiers) {
			modifier.reset();
		}
	}

	@Override
	public float onUpdate(float pSecondsElapsed, final Entity pEntity) {
		for (final BaseEntityModifier modifier : this.mEntityModifiers) {
			pSecondsElapsed = modifier.onUpdate(pSecondsElapsed, pEntity);
		}
		return pSecondsElapsed;
	}
}

// Stand-in for the AndEngine (org.anddev.andengine) engine: a modifier that moves values of an entity from their start to their end over its duration.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public abstract class BaseEntityModifier {
	private final float mDuration;
	private final IEaseFunction mEaseFunction;
	private final float[] mFromTo;
	private float mSecondsElapsed;
	private boolean mRemoveWhenFinished = true;

	/** pFromTo holds a start and an end value for each value that the modifier sets. */
	protected BaseEntityModifier(final float pDuration, final IEaseFunction pEaseFunction, final float... pFromTo) {
		this.mDuration = pDuration;
		this.mEaseFunction = pEaseFunction;
		this.mFromTo = pFromTo;
	}

	public void setRemoveWhenFinished(final boolean pRemoveWhenFinished) { this.mRemoveWhenFinished = pRemoveWhenFinished; }
	public boolean isRemoveWhenFinished() { return this.mRemoveWhenFinished; }
	public boolean isFinished() { return this.mSecondsElapsed >= this.mDuration; }
	public void reset() { this.mSecondsElapsed = 0; }

	/** Runs for at most pSecondsElapsed and returns the seconds that it did not use. */
	public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		if (this.isFinished()) {
			return pSecondsElapsed;
		}
		final float used = Math.min(pSecondsElapsed, this.mDuration - this.mSecondsElapsed);
		this.mSecondsElapsed += used;
		final float percentage = this.mEaseFunction != null ? this.mEaseFunction.getPercentage(this.mSecondsElapsed, this.mDuration)
				: this.mSecondsElapsed / this.mDuration;
		final float[] values = new float[this.mFromTo.length / 2];
		for (int i = 0; i < values.length; i++) {
			values[i] = this.mFromTo[2 * i] + (this.mFromTo[2 * i + 1] - this.mFromTo[2 * i]) * percentage;
		}
		this.onSetValues(pEntity, values);
		return pSecondsElapsed - used;
	}

	protected void onSetValues(final Entity pEntity, final float[] pValues) { }
}

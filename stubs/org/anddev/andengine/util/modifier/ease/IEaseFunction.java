// Stand-in for the AndEngine (org.anddev.andengine) engine: shapes a modifier's course over its duration.
package org.anddev.andengine.util.modifier.ease;

public interface IEaseFunction {
	public float getPercentage(final float pSecondsElapsed, final float pDuration);
}

// Stand-in for the AndEngine (org.anddev.andengine) engine: called on every engine tick.
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	public void onUpdate(final float pSecondsElapsed);
}

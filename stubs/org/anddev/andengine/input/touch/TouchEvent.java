// Stand-in for the AndEngine (org.anddev.andengine) engine: a touch at a point of the scene, with a MotionEvent action.
package org.anddev.andengine.input.touch;

public class TouchEvent {
	private final int mAction;
	private final float mX, mY;

	public TouchEvent(final int pAction, final float pX, final float pY) {
		this.mAction = pAction;
		this.mX = pX;
		this.mY = pY;
	}

	public int getAction() { return this.mAction; }
	public float getX() { return this.mX; }
	public float getY() { return this.mY; }
}

// Stand-in for the AndEngine (org.anddev.andengine) engine: a camera kept within bounds; this one never moves.
package org.anddev.andengine.engine.camera;

public class BoundCamera extends Camera {
	public BoundCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}
}

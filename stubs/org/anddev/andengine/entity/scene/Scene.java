// Stand-in for the AndEngine (org.anddev.andengine) engine: the scene, its update handlers, touch areas and child scene.
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.input.touch.TouchEvent;

import android.view.MotionEvent;

public class Scene extends Entity {
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<Entity> mTouchAreas = new ArrayList<Entity>();
	private ColorBackground mBackground;
	private boolean mTouchAreaBindingEnabled, mChildSceneModalTouch;
	private Entity mBoundTouchArea;
	private Scene mChildScene;

	public Scene() {
		super(0, 0, 0, 0);
	}

	public void setBackground(final ColorBackground pBackground) { this.mBackground = pBackground; }
	public void setTouchAreaBindingEnabled(final boolean pEnabled) { this.mTouchAreaBindingEnabled = pEnabled; }

	/** There is no scene touch listener here, so this setting changes nothing. */
	public void setOnSceneTouchListenerBindingEnabled(final boolean pEnabled) { }

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) { this.mUpdateHandlers.add(pUpdateHandler); }
	public void registerTouchArea(final Entity pTouchArea) { this.mTouchAreas.add(pTouchArea); }

	/** Shows pChildScene over this one; its modifiers start over. */
	public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate, final boolean pModalTouch) {
		// pModalDraw and pModalUpdate are ignored; in AndEngine a modal-update child scene stops
		// this scene's own update while shown.
		this.mChildScene = pChildScene;
		this.mChildSceneModalTouch = pModalTouch;
		pChildScene.reset();
	}

	public Scene getChildScene() { return this.mChildScene; }
	public void clearChildScene() { this.mChildScene = null; }

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		for (int i = 0; i < this.mUpdateHandlers.size(); i++) {
			this.mUpdateHandlers.get(i).onUpdate(pSecondsElapsed);
		}
		super.onUpdate(pSecondsElapsed);
		if (this.mChildScene != null) {
			this.mChildScene.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * The area bound by ACTION_DOWN gets the rest of its gesture; else the child scene gets the touch,
	 * then the touch areas are tried front to back until one returns true.
	 */
	public boolean onSceneTouchEvent(final TouchEvent pTouchEvent) {
		final float x = pTouchEvent.getX(), y = pTouchEvent.getY();
		final Entity boundTouchArea = this.mBoundTouchArea;
		if (boundTouchArea != null && pTouchEvent.getAction() != MotionEvent.ACTION_DOWN) {
			// Only ACTION_UP unbinds here; AndEngine also unbinds on ACTION_CANCEL.
			if (pTouchEvent.getAction() == MotionEvent.ACTION_UP) {
				this.mBoundTouchArea = null;
			}
			if (boundTouchArea.onAreaTouched(pTouchEvent, x - boundTouchArea.getSceneX(), y - boundTouchArea.getSceneY())) {
				return true;
			}
		}
		final Scene childScene = this.mChildScene;
		if (childScene != null && (childScene.onSceneTouchEvent(pTouchEvent) || this.mChildSceneModalTouch)) {
			return true;
		}
		final ArrayList<Entity> touchAreas = new ArrayList<Entity>(this.mTouchAreas);
		touchAreas.sort((pA, pB) -> Integer.compare(pB.getZIndex(), pA.getZIndex()));
		for (final Entity area : touchAreas) {
			if (area.contains(x, y) && area.onAreaTouched(pTouchEvent, x - area.getSceneX(), y - area.getSceneY())) {
				if (this.mTouchAreaBindingEnabled && pTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
					this.mBoundTouchArea = area;
				}
				return true;
			}
		}
		return false;
	}
}

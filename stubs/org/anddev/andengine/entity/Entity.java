// Stand-in for the AndEngine (org.anddev.andengine) engine: a scene node that keeps its state; it draws nothing.
package org.anddev.andengine.entity;

import java.util.ArrayList;

import org.anddev.andengine.entity.modifier.BaseEntityModifier;
import org.anddev.andengine.input.touch.TouchEvent;

public class Entity {
	private float mX, mY, mWidth, mHeight, mScaleX = 1, mScaleY = 1;
	private float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
	private boolean mVisible = true;
	private int mZIndex, mBlendSource, mBlendDestination;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<BaseEntityModifier> mEntityModifiers = new ArrayList<BaseEntityModifier>();

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getX() { return this.mX; }
	public float getY() { return this.mY; }
	public float getWidth() { return this.mWidth; }
	public float getHeight() { return this.mHeight; }
	public float getHeightScaled() { return this.mHeight * this.mScaleY; }

	protected void setSize(final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public void setScale(final float pScaleX, final float pScaleY) {
		this.mScaleX = pScaleX;
		this.mScaleY = pScaleY;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public void setAlpha(final float pAlpha) { this.mAlpha = pAlpha; }
	public float getAlpha() { return this.mAlpha; }
	public void setVisible(final boolean pVisible) { this.mVisible = pVisible; }
	public boolean isVisible() { return this.mVisible; }
	public void setZIndex(final int pZIndex) { this.mZIndex = pZIndex; }
	public int getZIndex() { return this.mZIndex; }

	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
		this.mBlendSource = pSourceBlendFunction;
		this.mBlendDestination = pDestinationBlendFunction;
	}

	/**
	 * An entity that already has a parent is re-parented here and stays in the old parent's child
	 * list; AndEngine throws instead.
	 */
	public void attachChild(final Entity pEntity) {
		pEntity.mParent = this;
		this.mChildren.add(pEntity);
	}

	public Entity getParent() { return this.mParent; }
	public int getChildCount() { return this.mChildren.size(); }
	public Entity getChild(final int pIndex) { return this.mChildren.get(pIndex); }

	/** Orders the children by z-index; equal ones keep their order. */
	public void sortChildren() {
		this.mChildren.sort((pA, pB) -> Integer.compare(pA.mZIndex, pB.mZIndex));
	}

	public void registerEntityModifier(final BaseEntityModifier pEntityModifier) {
		this.mEntityModifiers.add(pEntityModifier);
	}

	public void clearEntityModifiers() {
		this.mEntityModifiers.clear();
	}

	/** Whether the scene point lies on this entity; children are placed relative to their parent. */
	public boolean contains(final float pSceneX, final float pSceneY) {
		// Scale is ignored here, so a scaled entity is hit over its unscaled size, whereas
		// AndEngine's shapes test the scaled, transformed rectangle.
		final float x = pSceneX - this.getSceneX(), y = pSceneY - this.getSceneY();
		return x >= 0 && y >= 0 && x < this.mWidth && y < this.mHeight;
	}

	public float getSceneX() { return this.mParent == null ? this.mX : this.mParent.getSceneX() + this.mX; }
	public float getSceneY() { return this.mParent == null ? this.mY : this.mParent.getSceneY() + this.mY; }

	/** Called for a touch on a registered touch area, at the point in the area's own coordinates. */
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}

	/** Runs the modifiers, then the children's. */
	public void onUpdate(final float pSecondsElapsed) {
		for (int i = 0; i < this.mEntityModifiers.size(); i++) {
			final BaseEntityModifier modifier = this.mEntityModifiers.get(i);
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished() && modifier.isRemoveWhenFinished()) {
				this.mEntityModifiers.remove(i--);
			}
		}
		for (int i = 0; i < this.mChildren.size(); i++) {
			this.mChildren.get(i).onUpdate(pSecondsElapsed);
		}
	}

	/** Starts the modifiers over, the children's too. */
	public void reset() {
		// Only the modifiers are started over here; AndEngine's reset also restores visibility,
		// the initial position, colour, alpha and scale.
		for (final BaseEntityModifier modifier : this.mEntityModifiers) {
			modifier.reset();
		}
		for (final Entity child : this.mChildren) {
			child.reset();
		}
	}
}

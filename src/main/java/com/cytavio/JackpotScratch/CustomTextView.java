package com.cytavio.JackpotScratch;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.TextView;

import com.cytavio.JackpotScratch.DrawableClickListener.DrawablePosition;

/**
 * TextView that reports a tap on one of its compound drawables to a DrawableClickListener, with
 * the side of that drawable; a tap elsewhere on the text is handled as usual.
 */
public class CustomTextView extends TextView {
	private DrawableClickListener clickListener;

	public CustomTextView(Context context) {
		super(context);
	}

	public void setDrawableClickListener(DrawableClickListener listener) {
		this.clickListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only a release is claimed, so a drawable fires on lift; down and move events, and every
		// event when no listener is set, go to TextView as usual.
		if (clickListener != null && event.getAction() == MotionEvent.ACTION_UP) {
			// In the order left, top, right, bottom; a side without a drawable holds null.
			Drawable[] drawables = getCompoundDrawables();
			float x = event.getX();
			float y = event.getY();
			DrawablePosition target = null;
			// Left and right are tested before top and bottom, so where two drawables meet in a
			// corner the side one wins. A zone is padding plus bounds, e.g. padding 10 and a
			// 24-wide icon take x below 34. Empty bounds leave only the padding.
			if (drawables[0] != null && x < getPaddingLeft() + drawables[0].getBounds().width()) {
				target = DrawablePosition.LEFT;
			} else if (drawables[2] != null && x >= getWidth() - getPaddingRight() - drawables[2].getBounds().width()) {
				target = DrawablePosition.RIGHT;
			} else if (drawables[1] != null && y < getPaddingTop() + drawables[1].getBounds().height()) {
				target = DrawablePosition.TOP;
			} else if (drawables[3] != null && y >= getHeight() - getPaddingBottom() - drawables[3].getBounds().height()) {
				target = DrawablePosition.BOTTOM;
			}
			if (target != null) {
				clickListener.onClick(target);
				return true;
			}
		}
		// A tap that hits no drawable also ends here, so the text keeps its normal handling.
		return super.onTouchEvent(event);
	}
}

// Stand-in for the StartApp ad SDK: the banner, a plain bar with the word "Ad" on it. No ad service is called.
package com.startapp.android.publish.banner.banner3d;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class Banner3D extends View {
	private final Paint paint = new Paint();

	public Banner3D(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(40, 40, 160));
		paint.setColor(Color.WHITE);
		paint.setTextSize(20 * getResources().getDisplayMetrics().density);
	}

	public void load() {
	}

	public void showBanner() {
		setVisibility(VISIBLE);
	}

	public void hideBanner() {
		setVisibility(GONE);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension((int) (320 * density), (int) (50 * density));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawText("Ad", getWidth() / 2f, getHeight() * 0.7f, paint);
	}
}

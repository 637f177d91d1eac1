/*
 * Shows a promotional dialog made of a title bar above an image, sized in density-independent
 * units for the screen's orientation. showDialog is the only way to create it; onCreate builds a
 * vertical layout, fills it through setUpTitle and setUpImage, then adds it as content. Tapping
 * the title's right-hand cancel drawable, or pressing the image, dismisses the dialog and sets
 * Scratcher.EXIT_FLAG; pressing the image also opens an external link first.
 */
package com.cytavio.JackpotScratch;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

public class PromoDialog extends Dialog {
    private final static int 	MARGIN = 2;
    private static final int 	TITLE_BACKGROUND= 0x292929;
    
    /**
     * Width and height in dp, picked by whether the display is narrower than it is tall.
     */
    private static final float[] DIMENSIONS_LANDSCAPE     = {510,310};
    private static final float[] DIMENSIONS_PORTRAIT = {280, 280};
    private static final FrameLayout.LayoutParams FILL = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 
    		ViewGroup.LayoutParams.FILL_PARENT);

    
    private LinearLayout    mContent;
    private CustomTextView	mTitle;
    
    public static void showDialog(Context context) {
    	new PromoDialog(context)
    			.show();
    }

    private PromoDialog(Context context) {
    	super(context);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	mContent = new LinearLayout(getContext());
    	mContent.setOrientation(LinearLayout.VERTICAL);
    	
    	// setUpTitle must run before addContentView because it calls requestWindowFeature, which
    	// Android rejects once content has been added.
    	setUpTitle();
    	setUpImage();
    	
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // A square display counts as landscape, since the test is strictly width < height.
        float[] dimensions = display.getWidth() < display.getHeight() ? DIMENSIONS_PORTRAIT : DIMENSIONS_LANDSCAPE;
        // The dp sizes are converted to pixels and rounded: at density 1.5, landscape becomes 765
        // by 465 pixels.
        addContentView(mContent, 
        		new FrameLayout.LayoutParams((int)(dimensions[0] * scale + 0.5f),
        				(int)(dimensions[1] * scale + 0.5f)));
    }

    private void setUpTitle() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Drawable icon = getContext().getResources().getDrawable(R.drawable.candy);
        Drawable cancel = getContext().getResources().getDrawable(R.drawable.cancel);
        
        mTitle = new CustomTextView(getContext());
        mTitle.setText("Bonus Promo! Get this latest cool game free for a limited time!");
        mTitle.setTextColor(Color.WHITE);
        mTitle.setTypeface(Typeface.DEFAULT_BOLD);
        mTitle.setBackgroundColor(TITLE_BACKGROUND);
        mTitle.setPadding(MARGIN, MARGIN, MARGIN, MARGIN);
        mTitle.setCompoundDrawablePadding(MARGIN);
        // The icon goes on the left and the cancel image on the right, the side the click listener
        // reacts to.
        mTitle.setCompoundDrawablesWithIntrinsicBounds(icon, null, cancel, null);
        mTitle.setDrawableClickListener(new DrawableClickListener() {
            @Override
            public void onClick(DrawablePosition target) {
                    // Only RIGHT is handled; taps reported for any other side do nothing.
                    switch (target) {
                    case RIGHT:
                            dismiss();
                            Scratcher.EXIT_FLAG=true;
                            break;

                    default:
                            break;
                    }
            }
        
        });
        mContent.addView(mTitle);
    }
    
    private void setUpImage() {
    	ImageView mImageView = new ImageView(getContext());
    	
    	mImageView.setScaleType(ScaleType.FIT_START);
    	mImageView.setVerticalScrollBarEnabled(false);
    	mImageView.setHorizontalScrollBarEnabled(false);
    	// FILL is one static params object shared by every dialog instance.
    	mImageView.setLayoutParams(FILL);
    	mImageView.setImageResource(R.drawable.promo);
    	mImageView.setOnTouchListener(new View.OnTouchListener() {
    		@Override
    		public boolean onTouch(View v, MotionEvent event) {
        		ImageView mV = (ImageView)v;
    			// Only press and cancel are handled, so the link opens on the initial press, not
    			// on release.
    			switch (event.getAction()) {
    	        	case MotionEvent.ACTION_DOWN:
    	        			mV.getDrawable().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
    	                    mV.invalidate();
    	                    
    	                    getContext().startActivity(new Intent(Intent.ACTION_VIEW,
    	                    		Uri.parse("https://play.google.com/store/apps/details?id=com.example.promogame")));
    	            
    	                    dismiss();
    	                    Scratcher.EXIT_FLAG=true;
    	                    break;
    	                case MotionEvent.ACTION_CANCEL:
    	                	
    	                	// Cancel removes the tint if the gesture is aborted.
    	                	mV.getDrawable().clearColorFilter();
    	                    mV.invalidate();
    	                    break;
    	            }
    			// Returning true consumes the gesture so the image keeps receiving its later
    			// events.
    			return true;
    		}
    	});
    	
    	mContent.addView(mImageView);
    }
}

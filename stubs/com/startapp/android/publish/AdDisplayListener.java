// Stand-in for the StartApp ad SDK: told when an ad is shown, clicked and closed.
package com.startapp.android.publish;

public interface AdDisplayListener {
	public void adHidden(Ad ad);
	public void adDisplayed(Ad ad);
	public void adClicked(Ad ad);
}

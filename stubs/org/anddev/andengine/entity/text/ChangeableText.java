// Stand-in for the AndEngine (org.anddev.andengine) engine: a text that can be changed, up to a number of characters; it is measured again each time.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;

public class ChangeableText extends Text {
	private final int mCharactersMaximum;

	/** Holds no more characters than pText has. */
	public ChangeableText(final float pX, final float pY, final Font pFont, final String pText) {
		this(pX, pY, pFont, pText, pText.length());
	}

	public ChangeableText(final float pX, final float pY, final Font pFont, final String pText, final int pCharactersMaximum) {
		super(pX, pY, pFont, pText, HorizontalAlign.LEFT);
		this.mCharactersMaximum = pCharactersMaximum;
	}

	public void setText(final String pText) {
		this.setText(pText, false);
	}

	/**
	 * A longer text is cut to the maximum number of characters. Nothing is drawn here, so the text
	 * is always measured, whatever pAllowCharactersNotInFont says.
	 */
	public void setText(final String pText, final boolean pAllowCharactersNotInFont) {
		this.updateText(pText.length() > this.mCharactersMaximum ? pText.substring(0, this.mCharactersMaximum) : pText);
	}
}

// Stand-in for the AndEngine (org.anddev.andengine) engine: a text that can be changed; it is measured again each time.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;

public class ChangeableText extends Text {
	public ChangeableText(final float pX, final float pY, final Font pFont, final String pText) {
		super(pX, pY, pFont, pText, HorizontalAlign.LEFT);
	}

	public void setText(final String pText) {
		this.updateText(pText);
	}

	/** Nothing is drawn here, so the text is always measured, whatever pAllowCharactersNotInFont says. */
	public void setText(final String pText, final boolean pAllowCharactersNotInFont) {
		this.updateText(pText);
	}
}

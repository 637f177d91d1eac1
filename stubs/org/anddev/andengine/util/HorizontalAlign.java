// Stand-in for the AndEngine (org.anddev.andengine) engine: horizontal alignment.
package org.anddev.andengine.util;

public enum HorizontalAlign {
	LEFT, CENTER, RIGHT
}

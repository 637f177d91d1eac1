/*
 * Callback contract reporting which side's compound drawable of a view was tapped.
 */
package com.cytavio.JackpotScratch;

public interface DrawableClickListener  {
	
	
	public static enum DrawablePosition { TOP, BOTTOM, LEFT, RIGHT };
	public void onClick(DrawablePosition target);
	
}

package com.ibm.xtools.gef.internal.figures;

import org.eclipse.draw2d.Border;

/**
 * A border that can draw a drop shadow below and to the right of its
 * figure.
 */
public interface DropShadowBorder
	extends Border {

	/**
	 * Turns the shadow on or off.
	 * 
	 * @param drawDropShadow <code>true</code> to draw it
	 */
	void drawDropShadow(boolean drawDropShadow);

	/**
	 * @return whether the shadow is drawn
	 */
	boolean shouldDrawDropShadow();
}

package com.ibm.xtools.gef.internal.figures;

import org.eclipse.draw2d.ScrollBar;

/**
 * A scroll bar for list compartments.
 */
public class ListScrollBar
	extends ScrollBar {

	/**
	 * Creates a scroll bar.
	 * 
	 * @param orientation 0 for horizontal, any other value for vertical
	 */
	public ListScrollBar(int orientation) {
		super();
		// Only 0 gives a horizontal bar; any other value, not just a vertical constant, gives a
		// vertical one.
		setHorizontal(orientation == 0);
	}
}

package com.ibm.xtools.gef.internal.figures;

import org.eclipse.draw2d.LineBorder;

/**
 * A line border whose width an edit part adjusts after creating it (e.g.
 * bold for an active class).
 */
public class AdjustableWidthBorder
	extends LineBorder {

	/**
	 * Creates a border one unit wide.
	 */
	public AdjustableWidthBorder() {
		// One unit is the starting width, which the edit part may change later.
		super(1);
	}
}

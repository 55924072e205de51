package com.ibm.xtools.presentation.internal.figures;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A layout constraint that keeps a figure at the top left of the client
 * area of a reference figure, at a given size; a width or height below one
 * takes the figure's preferred width or height.
 */
public class ResizableFixedLocator
	implements Locator {

	/** The figure the target is placed in. */
	private final IFigure reference;

	/** The size of the target. */
	private final Dimension extent;

	/**
	 * Creates a locator.
	 * 
	 * @param reference the figure the target is placed in
	 * @param extent the size of the target
	 */
	public ResizableFixedLocator(IFigure reference, Dimension extent) {
		this.reference = reference;
		// Copied, so later changes to the caller's dimension do not resize the target.
		this.extent = extent.getCopy();
	}

	/**
	 * Places the target at the top left of the reference's client area.
	 */
	public void relocate(IFigure target) {
		Rectangle area = reference.getClientArea().getCopy();
		// The client area is brought into the target's coordinates, so it holds wherever the
		// target sits.
		reference.translateToAbsolute(area);
		target.translateToRelative(area);
		Dimension preferred = target.getPreferredSize();
		// Example: extent (-1,40) with a preferred size of 80x20 gives 80x40.
		int width = extent.width < 1 ? preferred.width : extent.width;
		int height = extent.height < 1 ? preferred.height : extent.height;
		target.setBounds(new Rectangle(area.x, area.y, width, height));
	}
}

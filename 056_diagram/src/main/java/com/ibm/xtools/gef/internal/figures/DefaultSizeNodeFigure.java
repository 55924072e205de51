package com.ibm.xtools.gef.internal.figures;

import org.eclipse.draw2d.geometry.Dimension;

/**
 * A node figure that prefers a fixed default size unless its children or a
 * layout ask for more.
 */
public class DefaultSizeNodeFigure
	extends NodeFigure {

	/** The default size, in logical units. */
	private Dimension defaultSize = new Dimension(40, 40);

	/**
	 * Creates a node figure with the given default size.
	 * 
	 * @param width default width
	 * @param height default height
	 */
	public DefaultSizeNodeFigure(int width, int height) {
		defaultSize = new Dimension(width, height);
	}

	/**
	 * Creates a node figure with the given default size.
	 * 
	 * @param size the default size
	 */
	public DefaultSizeNodeFigure(Dimension size) {
		// The size is copied so later changes to the caller's Dimension leave the default
		// untouched.
		defaultSize = size.getCopy();
	}

	/**
	 * Returns the default size.
	 * 
	 * @return a copy of the default size
	 */
	public Dimension getDefaultSize() {
		return defaultSize.getCopy();
	}

	/**
	 * Sets the default size.
	 * 
	 * @param size the new default size
	 */
	public void setDefaultSize(Dimension size) {
		defaultSize = size.getCopy();
		// Revalidating makes the parent's layout ask again for the preferred size, which now
		// starts from the new default.
		revalidate();
	}

	/**
	 * The preferred size is the default size unless the layout prefers more.
	 */
	public Dimension getPreferredSize(int wHint, int hHint) {
		// With no layout manager the children are ignored. With one, each side takes the larger
		// value, so a layout wanting 30x60 against a 40x40 default gives 40x60.
		Dimension d = getLayoutManager() == null ? defaultSize.getCopy()
			: super.getPreferredSize(wHint, hHint).getUnioned(defaultSize);
		return d;
	}
}

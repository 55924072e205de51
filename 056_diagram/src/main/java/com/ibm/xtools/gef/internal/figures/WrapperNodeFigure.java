package com.ibm.xtools.gef.internal.figures;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.StackLayout;

/**
 * A node figure that wraps a single sub figure filling its whole area.
 */
public class WrapperNodeFigure
	extends NodeFigure {

	/** The wrapped figure. */
	private final IFigure subFigure;

	/**
	 * Creates a node figure around a sub figure.
	 * 
	 * @param subFigure the figure to wrap
	 */
	public WrapperNodeFigure(IFigure subFigure) {
		this.subFigure = subFigure;
		// The stack layout sizes the sub figure to the whole client area.
		setLayoutManager(new StackLayout());
		add(subFigure);
	}

	/**
	 * Returns the wrapped figure.
	 * 
	 * @return the sub figure
	 */
	public IFigure getSubFigure() {
		return subFigure;
	}
}

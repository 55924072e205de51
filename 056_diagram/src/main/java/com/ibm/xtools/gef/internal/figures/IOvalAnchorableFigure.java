package com.ibm.xtools.gef.internal.figures;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A figure whose outline is an oval, for an {@link OvalAnchor}.
 */
public interface IOvalAnchorableFigure
	extends IFigure {

	/**
	 * Returns the bounds of the oval, in the figure's coordinates.
	 * 
	 * @return the oval's bounds
	 */
	Rectangle getOvalBounds();
}

package com.ibm.xtools.presentation.internal.figures;

import org.eclipse.draw2d.geometry.Rectangle;

/**
 * The layout of a shape compartment whose children may have no position
 * yet: a child at {@link #UNDEFINED} is placed by the layout.
 */
public interface ICanonicalShapeCompartmentLayout {

	/** The constraint (and location) of a child not placed yet. */
	public static final Rectangle UNDEFINED = new Rectangle(-1, -1, -1, -1);
}

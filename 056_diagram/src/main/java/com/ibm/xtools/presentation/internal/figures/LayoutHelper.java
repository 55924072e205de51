package com.ibm.xtools.presentation.internal.figures;

import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Layout constants of the diagram figures.
 */
public final class LayoutHelper {

	/**
	 * The bounds (location and size) of a figure not placed or sized yet;
	 * the same as {@link ICanonicalShapeCompartmentLayout#UNDEFINED}.
	 */
	public static final Rectangle UNDEFINED = ICanonicalShapeCompartmentLayout.UNDEFINED;

	/**
	 * Not instantiated.
	 */
	private LayoutHelper() {
		// constants only
	}
}

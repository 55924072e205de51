package com.ibm.xtools.gef.internal.figures;

import org.eclipse.draw2d.ColorConstants;

/**
 * The colours diagram figures use.
 */
public interface DiagramColorConstants
	extends ColorConstants {
	// the draw2d colours (white, black, ...) serve
}

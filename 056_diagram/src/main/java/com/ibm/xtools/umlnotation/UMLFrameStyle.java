package com.ibm.xtools.umlnotation;

import com.ibm.xtools.notation.ShapeStyle;

/**
 * The appearance of a diagram frame.
 */
public interface UMLFrameStyle extends ShapeStyle {
}

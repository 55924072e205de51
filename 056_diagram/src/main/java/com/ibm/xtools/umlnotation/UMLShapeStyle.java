package com.ibm.xtools.umlnotation;

import com.ibm.xtools.notation.ShapeStyle;

/**
 * The appearance of a UML shape.
 */
public interface UMLShapeStyle extends ShapeStyle, UMLStereotypeStyle, UMLNameStyle, UMLListStyle {
}

package com.ibm.xtools.notation;

/**
 * The font, description, fill and line of a shape.
 */
public interface ShapeStyle extends FontStyle, DescriptionStyle, FillStyle, LineStyle {
}

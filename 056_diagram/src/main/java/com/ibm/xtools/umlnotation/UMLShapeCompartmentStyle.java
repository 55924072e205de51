package com.ibm.xtools.umlnotation;

import com.ibm.xtools.notation.DrawerStyle;
import com.ibm.xtools.notation.TitleStyle;

/**
 * The appearance of a shape compartment.
 */
public interface UMLShapeCompartmentStyle extends TitleStyle, DrawerStyle {
}

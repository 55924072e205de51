package com.ibm.xtools.umlnotation;

import com.ibm.xtools.notation.FilteringStyle;
import com.ibm.xtools.notation.SortingStyle;
import com.ibm.xtools.notation.TitleStyle;

/**
 * The appearance of a list compartment.
 */
public interface UMLListCompartmentStyle extends TitleStyle, SortingStyle, FilteringStyle, UMLListStyle {
}

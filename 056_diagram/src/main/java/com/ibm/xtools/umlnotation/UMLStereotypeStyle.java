package com.ibm.xtools.umlnotation;

import com.ibm.xtools.notation.Style;

/**
 * How a view shows the stereotypes of its element.
 */
public interface UMLStereotypeStyle extends Style {

	/**
	 * The 'showStereotype' attribute.
	 */
	UMLStereotypeDisplay getShowStereotype();

	/**
	 * Sets the 'showStereotype' attribute.
	 */
	void setShowStereotype(UMLStereotypeDisplay value);
}

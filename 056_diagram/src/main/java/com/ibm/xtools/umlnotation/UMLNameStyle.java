package com.ibm.xtools.umlnotation;

import com.ibm.xtools.notation.Style;

/**
 * Whether a view shows the name of its element's owner.
 */
public interface UMLNameStyle extends Style {

	/**
	 * The 'showParentName' attribute.
	 */
	boolean isShowParentName();

	/**
	 * Sets the 'showParentName' attribute.
	 */
	void setShowParentName(boolean value);
}

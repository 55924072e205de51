package com.ibm.xtools.umlnotation;

import com.ibm.xtools.notation.Style;

/**
 * How the items of a list compartment show their visibility, stereotypes and signature.
 */
public interface UMLListStyle extends Style {

	/**
	 * The 'showListVisibility' attribute.
	 */
	UMLListVisibilityDisplay getShowListVisibility();

	/**
	 * Sets the 'showListVisibility' attribute.
	 */
	void setShowListVisibility(UMLListVisibilityDisplay value);

	/**
	 * The 'showListStereotype' attribute.
	 */
	UMLListStereotypeDisplay getShowListStereotype();

	/**
	 * Sets the 'showListStereotype' attribute.
	 */
	void setShowListStereotype(UMLListStereotypeDisplay value);

	/**
	 * The 'showListSignature' attribute.
	 */
	boolean isShowListSignature();

	/**
	 * Sets the 'showListSignature' attribute.
	 */
	void setShowListSignature(boolean value);
}

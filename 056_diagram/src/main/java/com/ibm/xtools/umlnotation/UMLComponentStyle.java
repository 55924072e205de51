package com.ibm.xtools.umlnotation;

/**
 * Whether a component shows its insides.
 */
public interface UMLComponentStyle extends UMLClassifierStyle {

	/**
	 * The 'showWhiteBox' attribute.
	 */
	boolean isShowWhiteBox();

	/**
	 * Sets the 'showWhiteBox' attribute.
	 */
	void setShowWhiteBox(boolean value);
}

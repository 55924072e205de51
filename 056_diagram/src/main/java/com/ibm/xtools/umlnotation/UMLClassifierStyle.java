package com.ibm.xtools.umlnotation;

/**
 * Whether a classifier is drawn as its own shape (e.g. an interface as a circle).
 */
public interface UMLClassifierStyle extends UMLStereotypeStyle {

	/**
	 * The 'useClassifierShape' attribute.
	 */
	boolean isUseClassifierShape();

	/**
	 * Sets the 'useClassifierShape' attribute.
	 */
	void setUseClassifierShape(boolean value);
}

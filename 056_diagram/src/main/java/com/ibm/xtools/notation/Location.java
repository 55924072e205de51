package com.ibm.xtools.notation;

/**
 * The position of a shape.
 */
public interface Location extends LayoutConstraint {

	/**
	 * The 'x' attribute.
	 */
	int getX();

	/**
	 * Sets the 'x' attribute.
	 */
	void setX(int value);

	/**
	 * The 'y' attribute.
	 */
	int getY();

	/**
	 * Sets the 'y' attribute.
	 */
	void setY(int value);
}

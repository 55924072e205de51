package com.ibm.xtools.notation;

/**
 * The size of a shape; -1 means its preferred size.
 */
public interface Size extends LayoutConstraint {

	/**
	 * The 'width' attribute.
	 */
	int getWidth();

	/**
	 * Sets the 'width' attribute.
	 */
	void setWidth(int value);

	/**
	 * The 'height' attribute.
	 */
	int getHeight();

	/**
	 * Sets the 'height' attribute.
	 */
	void setHeight(int value);
}

package com.ibm.xtools.notation;

/**
 * The fill colour of a shape, as an RGB integer.
 */
public interface FillStyle extends Style {

	/**
	 * The 'fillColor' attribute.
	 */
	int getFillColor();

	/**
	 * Sets the 'fillColor' attribute.
	 */
	void setFillColor(int value);
}

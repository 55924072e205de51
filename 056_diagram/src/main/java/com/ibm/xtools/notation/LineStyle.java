package com.ibm.xtools.notation;

/**
 * The line colour of a view, as an RGB integer.
 */
public interface LineStyle extends Style {

	/**
	 * The 'lineColor' attribute.
	 */
	int getLineColor();

	/**
	 * Sets the 'lineColor' attribute.
	 */
	void setLineColor(int value);
}

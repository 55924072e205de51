package com.ibm.xtools.notation;

/**
 * The line, routing and smoothness of a connector.
 */
public interface ConnectorStyle extends LineStyle {

	/**
	 * The 'routing' attribute.
	 */
	Routing getRouting();

	/**
	 * Sets the 'routing' attribute.
	 */
	void setRouting(Routing value);

	/**
	 * The 'smoothness' attribute.
	 */
	Smoothness getSmoothness();

	/**
	 * Sets the 'smoothness' attribute.
	 */
	void setSmoothness(Smoothness value);
}

package com.ibm.xtools.notation;

/**
 * The share of its container that a compartment takes.
 */
public interface Ratio extends LayoutConstraint {

	/**
	 * The 'value' attribute.
	 */
	double getValue();

	/**
	 * Sets the 'value' attribute.
	 */
	void setValue(double value);
}

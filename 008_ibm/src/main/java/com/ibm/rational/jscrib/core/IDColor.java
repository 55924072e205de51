package com.ibm.rational.jscrib.core;

/**
 * A color of a report style.
 */
public interface IDColor {
	/**
	 * Each component fills two hex digits of "#rrggbb", so 0 to 255.
	 */
	public int getRed();
	public int getGreen();
	public int getBlue();
}

package com.ibm.xtools.presentation.internal.util;

import org.eclipse.draw2d.PositionConstants;

/**
 * The sides and the orientations of drawing, as typesafe constants (each
 * carries the matching draw2d {@link PositionConstants} value).
 */
public final class DrawConstant {

	/** The top side. */
	public static final DrawConstant NORTH = new DrawConstant("NORTH", PositionConstants.NORTH); //$NON-NLS-1$

	/** The bottom side. */
	public static final DrawConstant SOUTH = new DrawConstant("SOUTH", PositionConstants.SOUTH); //$NON-NLS-1$

	/** The right side. */
	public static final DrawConstant EAST = new DrawConstant("EAST", PositionConstants.EAST); //$NON-NLS-1$

	/** The left side. */
	public static final DrawConstant WEST = new DrawConstant("WEST", PositionConstants.WEST); //$NON-NLS-1$

	/** Left to right. */
	public static final DrawConstant HORIZONTAL = new DrawConstant("HORIZONTAL", PositionConstants.HORIZONTAL); //$NON-NLS-1$

	/** Top to bottom. */
	public static final DrawConstant VERTICAL = new DrawConstant("VERTICAL", PositionConstants.VERTICAL); //$NON-NLS-1$

	private final String name;

	private final int value;

	/**
	 * Private, so only the six constants exist and they can be compared with ==.
	 */
	private DrawConstant(String name, int value) {
		this.name = name;
		this.value = value;
	}

	/**
	 * @return the draw2d position constant
	 */
	public int getValue() {
		// For draw2d calls that take the int constant.
		return value;
	}

	/**
	 * The constant's name, e.g. "NORTH" for NORTH.
	 */
	public String toString() {
		return name;
	}
}

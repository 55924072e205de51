package com.ibm.xtools.gef.internal.figures;

/**
 * The side towards which a gravity layout pulls its children.
 */
public final class GravityDirectionType {

	/** Children gather at the top. */
	public static final GravityDirectionType NORTH = new GravityDirectionType(
		"North"); //$NON-NLS-1$

	/** Children gather at the bottom. */
	public static final GravityDirectionType SOUTH = new GravityDirectionType(
		"South"); //$NON-NLS-1$

	/** Children gather at the right. */
	public static final GravityDirectionType EAST = new GravityDirectionType(
		"East"); //$NON-NLS-1$

	/** Children gather at the left. */
	public static final GravityDirectionType WEST = new GravityDirectionType(
		"West"); //$NON-NLS-1$

	/** The name. */
	private final String name;

	/**
	 * Only the constants exist.
	 */
	private GravityDirectionType(String name) {
		// The constructor is private, so the four constants are the only instances and ==
		// comparisons with them are enough.
		this.name = name;
	}

	/**
	 * @return the direction's name
	 */
	public String toString() {
		// The name is for display only and plays no part in comparisons.
		return name;
	}
}

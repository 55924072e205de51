package com.ibm.xtools.presentation.internal.services.layout;

/**
 * The kinds of layout that the layout providers are asked for.
 */
public final class LayoutType {

	/** The layout that the diagram kind uses by default. */
	public static final LayoutType DEFAULT = new LayoutType("Default"); //$NON-NLS-1$

	/** Nodes set around a centre. */
	public static final LayoutType RADIAL = new LayoutType("Radial"); //$NON-NLS-1$

	private final String name;

	/**
	 * Private, so the constants above are the only instances and may be compared by identity.
	 */
	private LayoutType(String name) {
		this.name = name;
	}

	/**
	 * @return the name of the layout type
	 */
	public String getName() {
		return name;
	}

	public String toString() {
		return name;
	}
}

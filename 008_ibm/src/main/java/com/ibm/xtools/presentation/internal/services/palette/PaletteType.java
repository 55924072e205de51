package com.ibm.xtools.presentation.internal.services.palette;

/**
 * The kinds of palette that editors ask for; the name of a kind is also the
 * id of the drawer that opens first.
 */
public final class PaletteType {

	/** The palette of the UML visualizer diagrams. */
	public static final PaletteType UMLVIEWER = new PaletteType("UMLViewer"); //$NON-NLS-1$

	private final String name;

	/**
	 * The constructor is private, so the constants declared here are the only kinds and can be
	 * compared by identity.
	 */
	private PaletteType(String name) {
		this.name = name;
	}

	/**
	 * @return the name of the kind
	 */
	public String getName() {
		return name;
	}

	public String toString() {
		return name;
	}
}

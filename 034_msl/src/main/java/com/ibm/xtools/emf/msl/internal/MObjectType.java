package com.ibm.xtools.emf.msl.internal;

/**
 * The kind of model an element belongs to. Other kinds (visualizations of
 * code, for instance) are subclasses.
 */
public class MObjectType {

	/** Elements of ordinary (modeling) resources. */
	public static final MObjectType MODELING = new MObjectType("Modeling"); //$NON-NLS-1$

	private final String name;

	/**
	 * @param name the name of the kind
	 */
	protected MObjectType(String name) {
		// Equality is identity, so two kinds made with the same name are still different kinds.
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

package com.ibm.xtools.emf.msl.internal;

/**
 * The state of a model element: in an open (loaded) resource, in a closed
 * (unloaded) one, or in none.
 */
public final class MObjectState {

	/** The element is in a loaded resource. */
	public static final MObjectState OPEN = new MObjectState("Open"); //$NON-NLS-1$

	/** The element is a proxy or in an unloaded resource. */
	public static final MObjectState CLOSED = new MObjectState("Closed"); //$NON-NLS-1$

	/** The element is in no resource. */
	public static final MObjectState DETACHED = new MObjectState("Detached"); //$NON-NLS-1$

	private final String name;

	/**
	 * Private, so the three constants are the only instances and == is enough to compare states.
	 */
	private MObjectState(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}
}

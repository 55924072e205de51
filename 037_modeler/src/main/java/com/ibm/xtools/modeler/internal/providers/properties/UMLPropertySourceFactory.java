package com.ibm.xtools.modeler.internal.providers.properties;

import com.ibm.xtools.modeler.internal.l10n.ResourceManager;

/**
 * The properties of UML elements as the properties view shows them.
 */
public final class UMLPropertySourceFactory {

	/** The label of the undoable change of a property. */
	public static final String UNDO_PROPERTY = ResourceManager
		.getI18NString("UMLPropertySourceFactory.undoProperty"); //$NON-NLS-1$

	/** Disabled constructor: only the constants are used. */
	private UMLPropertySourceFactory() {
		// Only reachable from inside the class, which never calls it, so no instance ever exists.
		super();
	}
}

package com.ibm.etools.ejb.sdo.WsSdoDoclet;

import org.eclipse.emf.ecore.EObject;

/**
 * The doclet tag of a value object (data object) class: its name and read-only flag.
 */
public interface ValueObjectClass extends EObject {
	/** Returns the 'name' feature. */
	String getName();

	/** Sets the 'name' feature. */
	void setName(String newName);

	/** Returns the 'readOnly' flag. */
	boolean isReadOnly();

	/** Sets the 'readOnly' feature. */
	void setReadOnly(boolean newReadOnly);

	/** Unsets the 'readOnly' feature. */
	void unsetReadOnly();

	/** Tells whether the 'readOnly' feature is set. */
	boolean isSetReadOnly();

}

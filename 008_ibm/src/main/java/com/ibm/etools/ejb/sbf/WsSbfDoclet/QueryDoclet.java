package com.ibm.etools.ejb.sbf.WsSbfDoclet;

import org.eclipse.emf.ecore.EObject;

/**
 * The doclet tag of one facade query: its name, query text and read-only flag.
 */
public interface QueryDoclet extends EObject {
	/** Returns the 'name' feature. */
	String getName();

	/** Sets the 'name' feature. */
	void setName(String newName);

	/** Returns the 'query' feature. */
	String getQuery();

	/** Sets the 'query' feature. */
	void setQuery(String newQuery);

	/** Returns the 'readOnly' flag. */
	boolean isReadOnly();

	/** Sets the 'readOnly' feature. */
	void setReadOnly(boolean newReadOnly);

	/** Unsets the 'readOnly' feature. */
	void unsetReadOnly();

	/** Tells whether the 'readOnly' feature is set. */
	boolean isSetReadOnly();

}

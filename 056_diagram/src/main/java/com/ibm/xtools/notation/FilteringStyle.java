package com.ibm.xtools.notation;

import org.eclipse.emf.common.util.EList;

/**
 * The way a list compartment filters its items, and the objects it hides.
 */
public interface FilteringStyle extends Style {

	/**
	 * The 'filtering' attribute.
	 */
	Filtering getFiltering();

	/**
	 * Sets the 'filtering' attribute.
	 */
	void setFiltering(Filtering value);

	/**
	 * The 'filteredObjects' reference.
	 */
	EList getFilteredObjects();
}

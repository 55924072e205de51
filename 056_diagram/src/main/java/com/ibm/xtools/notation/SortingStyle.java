package com.ibm.xtools.notation;

/**
 * The key and direction by which a list compartment sorts its items.
 */
public interface SortingStyle extends Style {

	/**
	 * The 'sortingKey' attribute.
	 */
	String getSortingKey();

	/**
	 * Sets the 'sortingKey' attribute.
	 */
	void setSortingKey(String value);

	/**
	 * The 'sortingDirection' attribute.
	 */
	SortingDirection getSortingDirection();

	/**
	 * Sets the 'sortingDirection' attribute.
	 */
	void setSortingDirection(SortingDirection value);
}

package com.ibm.xtools.modeler.internal.providers.explorer;

/**
 * An element of the model explorer that sorts by its place in storage.
 */
public interface IStorageOrderPriority {

	/**
	 * @return the element's priority: lower sorts first;
	 *         <code>Integer.MAX_VALUE</code> when it has none
	 */
	int getStorageOrderPriority();
}

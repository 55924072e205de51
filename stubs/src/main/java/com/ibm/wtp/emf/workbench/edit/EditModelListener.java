/*
 * Stands in for the outside J2EE tooling API (workbench edit models), which no registry serves:
 * written from its callers.
 */
package com.ibm.wtp.emf.workbench.edit;

/**
 * Told of the changes of an {@link EditModel} it was added to.
 */
public interface EditModelListener {

	/**
	 * @param event what happened to the edit model
	 */
	void editModelChanged(EditModelEvent event);
}

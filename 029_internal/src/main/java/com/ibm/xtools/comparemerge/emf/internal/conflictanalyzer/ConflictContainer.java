package com.ibm.xtools.comparemerge.emf.internal.conflictanalyzer;

import com.ibm.xtools.comparemerge.emf.internal.deltas.InternalConflict;

/**
 * Container for collection of conflicts found by comparing one pair of the
 * contributing deltas.
 */
public interface ConflictContainer {

	/**
	 * Adds a conflict to the list of conflicts contained in this conflict
	 * container
	 * 
	 * @param conflict
	 *            The conflict to add
	 */
	public void addConflict(InternalConflict conflict);

}

package com.ibm.xtools.comparemerge.emf.internal.deltasequencer;

import com.ibm.xtools.comparemerge.emf.internal.DeltaContainer;

import java.util.List;

/**
 * Orders deltas by their dependencies. Sorting relies on the prerequisite and dependant links
 * built by buildPrerequisitesAndDependantsList, so that method must run first.
 */
public interface DeltaSequencer
{
	/**
	 * Resolves the dependencies between deltas
	 * These are used by the automatic resolution
	 * engine to make sure that deltas are applied
	 * in the right order (for ex: don't try to add
	 * an object without having parent existing). 
	 *  
	 * Each delta should have a prerequisites list and
	 * a dependants list. For each delta x in the prerequisite list
	 * of delta a, a should be in the dependant list of delta x
	 * 
	 * @param deltas
	 */

	public void buildPrerequisitesAndDependantsList(DeltaContainer deltas);

	/**
	 * Sorts the deltas so that prerequisites are resolved
	 * before any of their dependants
	 *
	 * @param deltas
	 * @return The list of sorted deltas
	 */
	public List sortDeltas(DeltaContainer deltas);

}

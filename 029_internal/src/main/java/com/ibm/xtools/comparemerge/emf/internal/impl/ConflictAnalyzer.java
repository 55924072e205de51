/*
 * Contract for the conflict-finding step: the session calls init with the matcher, contributors
 * and their delta containers, then run, then reads the result from getConflicts.
 */
package com.ibm.xtools.comparemerge.emf.internal.impl;

import com.ibm.xtools.comparemerge.emf.internal.DeltaContainer;
import com.ibm.xtools.comparemerge.emf.internal.conflictanalyzer.ConflictContainer;
import com.ibm.xtools.comparemerge.emf.internal.matcher.Matcher;

import java.util.List;

import org.eclipse.emf.ecore.resource.Resource;

public interface ConflictAnalyzer extends Runnable, ConflictContainer {

	public void init(String resourceType, Matcher matcher,
			Resource[] contributors, DeltaContainer[] deltaContainers);

	void run();

	List getConflicts();
}

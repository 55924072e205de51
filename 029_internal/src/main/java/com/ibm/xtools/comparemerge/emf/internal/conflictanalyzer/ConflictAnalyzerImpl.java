package com.ibm.xtools.comparemerge.emf.internal.conflictanalyzer;

import com.ibm.xtools.comparemerge.emf.internal.DeltaContainer;
import com.ibm.xtools.comparemerge.emf.internal.deltas.DeltaContainerImpl;
import com.ibm.xtools.comparemerge.emf.internal.deltas.InternalConflict;
import com.ibm.xtools.comparemerge.emf.internal.impl.ConflictAnalyzer;
import com.ibm.xtools.comparemerge.emf.internal.matcher.Matcher;
import com.ibm.xtools.comparemerge.emf.internal.util.Assert;
import com.ibm.xtools.comparemerge.emf.internal.util.Tracer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.resource.Resource;

/**
 * The default conflict analyzer. It kicks off the analysis of the input
 * deltas.
 */
public class ConflictAnalyzerImpl implements ConflictAnalyzer {

	protected String resourceType; // Used for plugin registry lookup
	protected Matcher matcher;
	protected Resource[] contributors;
	protected DeltaContainer[] deltaContainers;
	/**
	 * Rebuilt empty by each init, so conflicts found before a re-init are dropped.
	 */
	protected List conflicts;
	protected List conflictStrategies;

	/**
	 * Initializes the conflict analyzer by establishing the list of deltas and
	 * the strategies to be used
	 * 
	 * @param newResourceType
	 *            the resource type of the compared inputs
	 * @param newMatcher
	 *            the matcher used to match the deltas
	 * @param newContributors
	 *            the files that participated in generating the deltas (e.g. 3
	 *            for a 3-way case)
	 * @param newDeltaContainers
	 *            the deltas returned from the differencing phase
	 */
	public void init(String newResourceType, Matcher newMatcher,
			Resource[] newContributors, DeltaContainer[] newDeltaContainers) {

		Assert.isNotNull(newResourceType, "Null resourceType");
		Assert.isNotNull(newMatcher, "Null matcher");
		Assert.isNotNull(newContributors, "Null contributors");
		Assert.isNotNull(newDeltaContainers, "Null contributor deltas");

		resourceType = newResourceType;
		matcher = newMatcher;
		contributors = newContributors;
		deltaContainers = newDeltaContainers;

		conflicts = new ArrayList();

		// Built-in strategies are added first; subclasses may append more after this call returns,
		// so the built-ins always run before any added ones.
		conflictStrategies = new ArrayList();
		conflictStrategies.add(new ChangeChangeConflictStrategy());
		conflictStrategies.add(new ChangeDeleteConflictStrategy());
		conflictStrategies.add(new AddAddConflictStrategy());
		conflictStrategies.add(new AddDeleteConflictStrategy());
		conflictStrategies.add(new MoveMoveConflictStrategy());
		conflictStrategies.add(new MoveDeleteConflictStrategy());
		conflictStrategies.add(new DeleteDeleteConflictStrategy());
	}

	/**
	 * Runs the conflict analyzer. This simply walks all combinations of deltas
	 * (i.e. for a 3-way, it does 1 and 2, 1 and 3, and then 2 and 3). Then for
	 * each pair, it runs the registered Conflict Strategies.
	 */
	public void run() {
		// Pairs are taken in ascending order with j > i, so each unordered pair of contributors is
		// analyzed exactly once; for 3 contributors that is (0,1), (0,2), (1,2). The loop bound is
		// the contributor count, so deltaContainers must be at least as long as contributors.
		for (int i = 0; i < contributors.length; i++) {
			for (int j = i + 1; j < contributors.length; j++) {
				// A fresh iterator per pair runs every strategy, in list order, against every
				// pair; strategies report through addConflict on this analyzer.
				Iterator iterator = conflictStrategies.iterator();

				while (iterator.hasNext()) {
					ConflictStrategy strategy = (ConflictStrategy) iterator
							.next();
					Tracer.traceln(Tracer.CONFLICT_ANALYZER, "Starting strategy");

					// The boolean result of analyze is not checked, so a strategy that stops early
					// does not keep later strategies from running.
					strategy.analyze(matcher, this, deltaContainers[i],
							deltaContainers[j]);
				}
			}
		}
		// Run through the deltas and determine if the flag needs
		// updating:
		for (int i = 0; i < contributors.length; i++) {
			((DeltaContainerImpl) deltaContainers[i])
					.cacheCompositeConflictFlags();
		}
	}

	/**
	 * Adds a conflict to the list of conflicts to return.
	 * 
	 * @param conflict
	 *            the conflict to add
	 */
	public void addConflict(InternalConflict conflict) {
		Tracer.trace(Tracer.CONFLICT_ANALYZER, conflict);

		conflicts.add(conflict);
	}

	/**
	 * Returns a list of conflicts between the deltas. Note that this can only
	 * be called after the run operation.
	 * 
	 * @return A list of conflicts after the run operation is called.
	 */
	public List getConflicts() {
		// Read-only view over the live list, so a caller that keeps it sees conflicts added by a
		// later run.
		return Collections.unmodifiableList(conflicts);
	}
}

package com.ibm.xtools.comparemerge.emf.internal.conflictanalyzer;

import com.ibm.xtools.comparemerge.emf.internal.DeltaContainer;
import com.ibm.xtools.comparemerge.emf.internal.matcher.Matcher;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.ecore.resource.Resource;

/**
 * Conflict Analyzer that uses extensions to find the set of {@link ConflictStrategy}
 * used.
 */
public class ExtensibleConflictAnalyzer extends ConflictAnalyzerImpl {

	/**
	 * Initialize the conflict analyzer by adding any registered conflict
	 * strategies.
	 */
	public void init(String newResourceType, Matcher newMatcher,
			Resource[] newContributors, DeltaContainer[] newDeltaContainers) {

		// The parent init resets the strategy list, so registered strategies must be appended
		// after it and will run after the built-in ones.
		super.init(newResourceType, newMatcher, newContributors,
				newDeltaContainers);

		List registeredConflictStrategies = ConflictStrategyRegistry
				.getDefault().getConflictStrategies(resourceType);

		// The same strategy can appear twice if it is registered and also built in, and then it
		// runs twice per pair.
		conflictStrategies.addAll(registeredConflictStrategies);

	}

	/**
	 * Adds a conflict strategy to the list of strategies used during analysis.
	 * 
	 * @param strategy
	 *            The strategy to add.
	 * @return Returns true (as specified by {@link Collection#add})
	 */
	public boolean addConflictStrategy(ConflictStrategy strategy) {
		// Only meaningful after init; init replaces the list, so strategies added earlier are
		// lost.
		return conflictStrategies.add(strategy);
	}

	/**
	 * Adds a list of conflict strategy to the list of strategies used during
	 * analysis
	 * 
	 * @param newConflictStrategies
	 *            The strategies to add.
	 */
	public void addAllConflictStrategies(Collection newConflictStrategies) {
		conflictStrategies.addAll(newConflictStrategies);
	}

}

package com.ibm.xtools.comparemerge.emf.internal.conflictanalyzer;

import com.ibm.xtools.comparemerge.emf.internal.DeltaContainer;
import com.ibm.xtools.comparemerge.emf.internal.matcher.Matcher;

/**
 * Strategy that analyzes the differences between a pair of the input deltas to
 * find conflicts of a particular type.
 */
public interface ConflictStrategy {

	/**
	 * Analyzes the differences between a pair of deltas to find conflicts.
	 * 
	 * @param matcher
	 *            The matcher used for matching objects
	 * @param conflictContainer
	 *            Container that gets the newly discovered conflicts
	 * @param leftDeltaContainer
	 *            Deltas from the left input resource
	 * @param rightDeltaContainer
	 *            Deltas from the right input resource
	 * @return <code>true</code> if the analysis completed successfully,
	 *         <code>false</code> to indicate that it ended prematurely.
	 */
	public boolean analyze(Matcher matcher,
			ConflictContainer conflictContainer,
			DeltaContainer leftDeltaContainer, DeltaContainer rightDeltaContainer);

}

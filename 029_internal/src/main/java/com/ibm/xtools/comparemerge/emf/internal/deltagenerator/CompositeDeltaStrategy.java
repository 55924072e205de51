package com.ibm.xtools.comparemerge.emf.internal.deltagenerator;

import com.ibm.xtools.comparemerge.emf.internal.DeltaContainer;
import com.ibm.xtools.comparemerge.emf.internal.matcher.Matcher;

/**
 * Groups the deltas already in a container into composite deltas.
 */
public interface CompositeDeltaStrategy {

    /**
     * Generates composites for a DeltaContainer.
     *
     * @param deltaContainer the <code>DeltaContainer</code> whose contents will be
     * 			analyzed for the presence of Composite deltas.
     * @param compositeMatcher the matching infrastructure for Composite
     * 			deltas previously generated.
     * @see com.ibm.xtools.comparemerge.emf.internal.DeltaContainer
     */
    public void generateComposites(DeltaContainer deltaContainer, Matcher compositeMatcher);

}

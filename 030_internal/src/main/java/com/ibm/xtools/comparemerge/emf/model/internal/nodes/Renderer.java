package com.ibm.xtools.comparemerge.emf.model.internal.nodes;

import com.ibm.xtools.comparemerge.emf.internal.Delta;

/**
 * A renderer provides names for types of Deltas
 */
interface Renderer
{
    /**
     * Create the short name for a Delta
     * @param delta The Delta for which to create names
     * @return A String containing the short name for the delta
     */
    public String renderShortName(Delta delta);

    /**
     * Create the description for a Delta
     * @param delta The Delta for which to create names
     * @return A String containing the description for the delta
     */
    public String renderDescription(Delta delta);
}

package com.ibm.xtools.comparemerge.emf.model.internal.utils;

import com.ibm.xtools.comparemerge.emf.internal.Conflict;

/**
 * Renders Conflict as a String in different formats
 * 
 * 
 */
public interface IConflictRenderer
{
    /**
     * Renders the Conflict short description
     * 
     * @param cdf
     *            the Conflict
     * @return the Conflict short description. If no rendering can be made - returns null
     */
    public String renderShortName(Conflict cdf);

    /**
     * Renders the Conflict longer description
     * 
     * @param cdf
     *            the Conflict
     * @return the longer Conflict description. If no rendering can be made - returns null
     */
    public String renderDescription(Conflict cdf);
}

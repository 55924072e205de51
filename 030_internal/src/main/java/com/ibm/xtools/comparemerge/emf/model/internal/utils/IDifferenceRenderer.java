package com.ibm.xtools.comparemerge.emf.model.internal.utils;

import com.ibm.xtools.comparemerge.emf.internal.Delta;

/**
 * Renders a Delta as a string in different formats.
 * 
 * 
 */
public interface IDifferenceRenderer
{
    /**
     * @param delta
     *            a Delta
     * @return the Delta short description. If no rendering can be made - returns null
     */
    public String renderShortName(Delta delta);

    /**
     * @param delta
     *            a Delta
     * @return the detailed Delta description. If no rendering can be made - returns null
     */
    public String renderDescription(Delta delta);
}

package com.ibm.xtools.viz.core.internal.vizref;

/**
 * A pluggable object that defines behaviour for creating, serializing and
 * resolving VizRef of a particular type.
 * 
 */
public interface IVizRefHandler
{
    /**
     * Builds a VizRef for a PSM element of a type this handler is registered for.
     */
    public abstract VizRef createVizRef (Object psmElement);

    /**
     * Returns the PSM element the VizRef denotes, or null if it cannot be resolved.
     */
    public abstract Object resolveToPSMElement (VizRef vr);

    public abstract Object getInfo (VizRef vr, String infoName);
}

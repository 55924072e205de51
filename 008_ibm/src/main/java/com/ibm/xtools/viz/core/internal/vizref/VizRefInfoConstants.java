package com.ibm.xtools.viz.core.internal.vizref;

/**
 * Constants used to identify legal query information
 * that can be provided for various types of VizRef.
 * 
 */
public final class VizRefInfoConstants
{
    /**
     * Constant to obtain the name of the corresponding PSM element 
     * for the VizRef.
     */
    public final static String NAME = "Name"; //$NON-NLS-1$

    /**
     * Constant to obtain the qualified name of the corresponding PSM 
     * element for the VizRef.
     */
    public final static String QUALIFIED_NAME = "QualifiedName";  //$NON-NLS-1$
}

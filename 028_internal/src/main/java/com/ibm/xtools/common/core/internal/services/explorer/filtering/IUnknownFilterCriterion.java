package com.ibm.xtools.common.core.internal.services.explorer.filtering;

/**
 * Filter criterion type returned by viewer service to indicate that particular element has no known
 * filter criterion. This usually occurs when no provider was registered for a particular viewer
 * element type.
 */
public interface IUnknownFilterCriterion
        extends IFilterCriterion {
    /**
     * Id used when no filter criterion is known.
     */
    String UNKNOWN_ID = "Unknown"; //$NON-NLS-1$
}

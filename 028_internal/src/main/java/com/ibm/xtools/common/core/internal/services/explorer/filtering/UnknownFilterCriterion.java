package com.ibm.xtools.common.core.internal.services.explorer.filtering;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;

/**
 * Basic implementation of an unknown filter criterion.
 */
public class UnknownFilterCriterion
        extends FilterCriterion
        implements IUnknownFilterCriterion {

    /**
     * One shared object serves as the attribute for every unknown criterion, so any two unknown
     * criteria compare as equal by identity.
     */
    private static Object unknownAttribute = new Object();

    /**
     * Constructor for unknown filter criterion
     * 
     * @param element
     *            viewer element to which this criterion applies
     */
    public UnknownFilterCriterion(IViewerElement element) {
        super(element);
    }

    /**
     * Always selects, so elements with no known criterion are never filtered out.
     */
    public boolean select() {
        return true;
    }

    public String getAttributeId() {
        return UNKNOWN_ID;
    }

    public Object getAttribute() {
        return unknownAttribute;
    }

}

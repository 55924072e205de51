package com.ibm.xtools.common.core.internal.services.explorer.filtering;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;

/**
 * Base implementation for basic filter criteria. Clients can subclass this class by providing a
 * getAttributeId() and a getAttribute() method to implement more specific criteria.
 */
public class BaseFilterCriterion
        extends FilterCriterion {

    /**
     * The selection flag, attribute id and attribute are fixed when the criterion is built and
     * never change afterwards.
     */
    private boolean select;

    private String attributeId;

    private Object attribute;

    /**
     * Base filter criterion constructor
     * 
     * @param element
     *            viewer element to which this criterion applies
     * @param select
     *            value of filtering
     * @param attributeId
     * @param attribute
     */
    public BaseFilterCriterion(IViewerElement element, boolean select, String attributeId,
            Object attribute) {
        super(element);
        this.select = select;
        this.attribute = attribute;
        this.attributeId = attributeId;
    }

    /**
     * Returns the flag given at construction; false means the element is filtered out.
     */
    public boolean select() {
        return select;
    }

    public String getAttributeId() {
        return attributeId;
    }

    public Object getAttribute() {
        return attribute;
    }

}

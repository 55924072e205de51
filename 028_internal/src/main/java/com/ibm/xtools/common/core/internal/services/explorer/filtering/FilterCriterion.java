package com.ibm.xtools.common.core.internal.services.explorer.filtering;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;

/**
 * Base class for filter criteria. A filter criterion defines a viewer element, associated with its
 * attribute id and attribute value and describes whether the criterion selects (ie. accepts) the
 * element (ex: should the element be filtered in or out).
 * <p>
 * Filter criterion semantics are provided via the filter's attribute id and value. For example, if
 * a filter has the attribute id "Visibility" and the attribute value is a PrivateEnumeration value,
 * then this criterion would "select" a UML private element. Clients may have other criterion for
 * deciding whether or not a criterion selects an element. For instance, a criterion might accept an
 * element based on whether or not the underlying state of the model element is valid.
 */
public abstract class FilterCriterion
        implements IFilterCriterion {

    /**
     * Set once in the constructor; it may be null if the caller passes null.
     */
    private IViewerElement element;

    /**
     * Base filter criterion constructor
     * 
     * @param element
     *            viewer element to which this criterion applies
     */
    public FilterCriterion(IViewerElement element) {
        this.element = element;
    }

    /**
     * Returns viewer element to which this criterion applies
     * 
     * @return viewer element to which this criterion applies
     */
    public IViewerElement getElement() {
        return element;
    }

    /**
     * @returns true, if this criteria selects the element (ie. should not be filtered out)
     */
    abstract public boolean select();

    /**
     * Names the attribute this criterion judges; unknown criteria return
     * IUnknownFilterCriterion.UNKNOWN_ID.
     */
    abstract public String getAttributeId();

    /**
     * The value compared for the attribute id; its meaning depends on that id.
     */
    abstract public Object getAttribute();
}

package com.ibm.xtools.common.core.internal.services.explorer.filtering;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;
import com.ibm.xtools.common.core.internal.services.explorer.ViewerElementAttributeSourceAdapter;

/**
 * Basic implementation of an adaptable filterable attribute source thats maintains filter
 * criterion ids and an adapter for a sought after meta-class (ie. "adaptType")
 */
public class FilterableAttributeSourceAdapter
        extends ViewerElementAttributeSourceAdapter {

    private String[] filterCriterionIds;

    /**
     * Constructor for filterable attribute source adapter.
     * 
     * @param element
     *            adaptable viewer element.
     * @param filterCriterionIds
     *            filter criterion ids returned as attribute ids.
     * @param adapter
     *            meta class adapter for element.
     */
    public FilterableAttributeSourceAdapter(IViewerElement element, String[] filterCriterionIds,
            Object adapter) {
        // No attribute-id value is passed to the superclass, because the ids come from
        // getAttributeIds below.
        super(element, null, adapter);
        this.filterCriterionIds = filterCriterionIds;
    }

    /**
     * Returns the caller's array itself, so later changes to that array show here too.
     */
    public String[] getAttributeIds() {
        return this.filterCriterionIds;
    }

}

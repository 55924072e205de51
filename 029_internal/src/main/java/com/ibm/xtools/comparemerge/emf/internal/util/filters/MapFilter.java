/*
 * Sends each filtering decision to a delegate chosen by id: a subclass derives the id from the
 * owner and the value, and isFiltered uses the filter bound to that id with setFilter.
 */
package com.ibm.xtools.comparemerge.emf.internal.util.filters;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;

/**
 * A filter that maps a filter based by an id derived from the featureValue
 * parameter
 * 
 * 
 */
abstract public class MapFilter implements Filter {
    Map idToFilterMap = new HashMap();

    public boolean isFiltered(EObject owner, Object featureValue) {
        Object id = getId(owner, featureValue);
        Filter filter = (Filter) idToFilterMap.get(id);
        // Values whose id has no bound filter are kept, never filtered.
        if (filter == null)
            return false;
        else
            return filter.isFiltered(owner, featureValue);
    }

    abstract public Object getId(EObject owner, Object featureValue);

    /**
     * Returns the filter that was bound to the id before, or null.
     */
    public Object setFilter(Object id, Filter filter) {
        return idToFilterMap.put(id, filter);
    }

    public Filter getFilter(Object id) {
        return (Filter) idToFilterMap.get(id);
    }
}

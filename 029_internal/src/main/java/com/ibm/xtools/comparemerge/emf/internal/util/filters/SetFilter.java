package com.ibm.xtools.comparemerge.emf.internal.util.filters;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;

/**
 * A filter that filters values by an id derived from the featureValue parameter
 * 
 * 
 */
abstract public class SetFilter implements Filter {
    /**
     * Any value whose derived id is in this set is filtered; the owner is ignored.
     */
    Set ids = new HashSet();

    public boolean isFiltered(EObject owner, Object featureValue) {
        Object id = getId(featureValue);
        return ids.contains(id);
    }

    abstract public Object getId(Object featureValue);

    /**
     * Returns false when the id was already present, so duplicates leave the set unchanged.
     */
    public boolean addFilter(Object id) {
        return ids.add(id);
    }
}

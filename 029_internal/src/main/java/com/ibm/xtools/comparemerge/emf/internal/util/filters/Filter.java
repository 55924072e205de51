package com.ibm.xtools.comparemerge.emf.internal.util.filters;

import org.eclipse.emf.ecore.EObject;

/**
 * The root Filter interface
 * 
 * 
 */
public interface Filter {

    /**
     * @param owner the object owning the element; passed in so the filter
     *        can be kept stateless and can be shared without
     *        synchronization.
     * @param element
     * @return true, if the element should be excluded from a filtered
     *         collection or false otherwise.
     */
    boolean isFiltered(EObject owner, Object element);
}

package com.ibm.xtools.common.core.internal.util;

import org.eclipse.core.runtime.IAdaptable;

/**
 * This interface is used by label providers and label decorators to signal whether
 * or not the object is updateable.  It is similar in concept to deletable and 
 * any number of actions that could be called on the type of object
 */
public interface IUpdateable {
    /**
     * Checks to see if the element can be updated. In some contexts elements are not editable,
     * for example read-only elements in a tree.
     * @param element the element that is going to be checked. Cannot be null.
     * @return True if the element can be edited and false otherwise.
     */
    public boolean isUpdateable(IAdaptable element);
}

package com.ibm.r2a.internal.rules.saber;

import org.eclipse.emf.common.util.EList;

/**
 * Reason recorded when a type has subclasses that were not anticipated; the names are kept as a
 * list of strings.
 */
public interface HasUnanticipatedSubclassesReason extends IReason {
    /**
     * Returns the value of the '<em><b>Subclass Names</b></em>' attribute list.
     * 
     * @return the value of the '<em>Subclass Names</em>' attribute list.
     */
    EList getSubclassNames();
} // HasUnanticipatedSubclassesReason

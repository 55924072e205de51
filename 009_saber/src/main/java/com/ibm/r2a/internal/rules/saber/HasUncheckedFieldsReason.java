package com.ibm.r2a.internal.rules.saber;

import org.eclipse.emf.common.util.EList;

/**
 * Reason that lists, by name, the fields a check did not cover.
 */
public interface HasUncheckedFieldsReason extends IReason {
    /**
     * Returns the value of the '<em><b>Field Names</b></em>' attribute list.
     * 
     * @return the value of the '<em>Field Names</em>' attribute list.
     */
    EList getFieldNames();
} // HasUncheckedFieldsReason

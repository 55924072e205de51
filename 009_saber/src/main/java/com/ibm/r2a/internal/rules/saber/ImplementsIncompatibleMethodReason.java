package com.ibm.r2a.internal.rules.saber;

import org.eclipse.emf.common.util.EList;

/**
 * Reason naming a method that was implemented incompatibly, along with the fields involved, held
 * as a list of names.
 */
public interface ImplementsIncompatibleMethodReason extends IReason {
    /**
     * Returns the value of the '<em><b>Method Name</b></em>' attribute.
     * 
     * @return the value of the '<em>Method Name</em>' attribute.
     * @see #setMethodName(String)
     */
    String getMethodName();

    /**
     * Sets the value of the '{@link com.ibm.r2a.internal.rules.saber.ImplementsIncompatibleMethodReason#getMethodName <em>Method Name</em>}' attribute.
     * 
     * @see #getMethodName()
     */
    void setMethodName(String value);

    /**
     * Returns the value of the '<em><b>Field Names</b></em>' attribute list.
     * 
     * @return the value of the '<em>Field Names</em>' attribute list.
     */
    EList getFieldNames();
} // ImplementsIncompatibleMethodReason

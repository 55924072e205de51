package com.ibm.r2a.internal.rules.saber;

/**
 * Reason naming a single inherited method that is incompatible; only the method name is stored.
 */
public interface InheritsIncompatibleMethodReason extends IReason {
    /**
     * Returns the value of the '<em><b>Method Name</b></em>' attribute.
     * 
     * @return the value of the '<em>Method Name</em>' attribute.
     * @see #setMethodName(String)
     */
    String getMethodName();

    /**
     * Sets the value of the '{@link com.ibm.r2a.internal.rules.saber.InheritsIncompatibleMethodReason#getMethodName <em>Method Name</em>}' attribute.
     * 
     * @see #getMethodName()
     */
    void setMethodName(String value);
} // InheritsIncompatibleMethodReason

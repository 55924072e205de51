package com.ibm.r2a.internal.rules.saber;

/**
 * Reason naming a single inherited method considered suspect; only the method name is stored.
 */
public interface InheritsSuspectMethodReason extends IReason {
    /**
     * Returns the value of the '<em><b>Method Name</b></em>' attribute.
     * 
     * @return the value of the '<em>Method Name</em>' attribute.
     * @see #setMethodName(String)
     */
    String getMethodName();

    /**
     * Sets the value of the '{@link com.ibm.r2a.internal.rules.saber.InheritsSuspectMethodReason#getMethodName <em>Method Name</em>}' attribute.
     * 
     * @see #getMethodName()
     */
    void setMethodName(String value);
} // InheritsSuspectMethodReason

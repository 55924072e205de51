package com.ibm.r2a.internal.rules.saber;

import com.ibm.r2a.internal.jdt.proxy.IMethodProxy;

/**
 * Combines function providers with temporal exclusions and adds the single method from which the
 * function must never be called.
 */
public interface INeverCallFunctionFromMethod extends ISaberFunctionRuleWrapper, ISaberTemporalRuleWrapper {
    /**
     * Returns the value of the '<em><b>Method</b></em>' reference.
     * 
     * @return the value of the '<em>Method</em>' reference.
     * @see #setMethod(IMethodProxy)
     */
    IMethodProxy getMethod();

    /**
     * Sets the value of the '{@link com.ibm.r2a.internal.rules.saber.INeverCallFunctionFromMethod#getMethod <em>Method</em>}' reference.
     * 
     * @see #getMethod()
     */
    void setMethod(IMethodProxy value);
}

package com.ibm.r2a.internal.rules.saber;

import com.ibm.r2a.internal.jdt.proxy.IMethodProxy;

/**
 * Rule pairing two method references: a call to the before method must be followed by a call to
 * the after method. The track-return flag is a separate attribute stored with the pair.
 */
public interface IMustCallMethodAfterMethod extends ISaberRuleWrapper {

    /**
     * Returns the value of the '<em><b>Before Method</b></em>' reference.
     * 
     * @see #setBeforeMethod(IMethodProxy)
     */
    public IMethodProxy getBeforeMethod();

    /**
     * Sets the value of the '{@link com.ibm.r2a.internal.rules.saber.IMustCallMethodAfterMethod#getBeforeMethod <em>Before Method</em>}' reference.
     * 
     * @see #getBeforeMethod()
     */
    public void setBeforeMethod(IMethodProxy value);

    /**
     * Returns the value of the '<em><b>After Method</b></em>' reference.
     * 
     * @see #setAfterMethod(IMethodProxy)
     */
    public IMethodProxy getAfterMethod();

    /**
     * Sets the value of the '{@link com.ibm.r2a.internal.rules.saber.IMustCallMethodAfterMethod#getAfterMethod <em>After Method</em>}' reference.
     * 
     * @see #getAfterMethod()
     */
    public void setAfterMethod(IMethodProxy value);

    /**
     * Returns the value of the '<em><b>Track Return</b></em>' attribute.
     * 
     * @return the value of the '<em>Track Return</em>' attribute.
     * @see #setTrackReturn(boolean)
     */
    public boolean isTrackReturn();

    /**
     * Sets the value of the '{@link com.ibm.r2a.internal.rules.saber.IMustCallMethodAfterMethod#isTrackReturn <em>Track Return</em>}' attribute.
     * 
     * @see #isTrackReturn()
     */
    public void setTrackReturn(boolean value);
}

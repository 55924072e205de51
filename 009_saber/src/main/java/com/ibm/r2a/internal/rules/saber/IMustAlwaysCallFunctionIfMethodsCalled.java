package com.ibm.r2a.internal.rules.saber;

import org.eclipse.emf.common.util.EList;

/**
 * Function rule that also carries the set of methods whose calls require the function to be
 * called.
 */
public interface IMustAlwaysCallFunctionIfMethodsCalled extends ISaberFunctionRuleWrapper {
    /**
     * Returns the value of the '<em><b>Methods</b></em>' reference list.
     * 
     * @return the value of the '<em>Methods</em>' reference list.
     */
    EList getMethods();
}

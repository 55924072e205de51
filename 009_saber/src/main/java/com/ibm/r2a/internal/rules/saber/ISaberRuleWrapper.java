/*
 * Base rule contract: an IProblem that also returns a getAOName string.
 */
package com.ibm.r2a.internal.rules.saber;

import com.ibm.r2a.internal.engine.IProblem;

public interface ISaberRuleWrapper extends IProblem {
    public String getAOName();
}

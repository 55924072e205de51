/*
 * Adds three exclusion lists, by method, type and package, to the base rule contract.
 */
package com.ibm.r2a.internal.rules.saber;

import org.eclipse.emf.common.util.EList;

public interface ISaberTemporalRuleWrapper extends ISaberRuleWrapper {
    public EList getExcludedMethods();

    public EList getExcludedTypes();

    public EList getExcludedPackages();
}

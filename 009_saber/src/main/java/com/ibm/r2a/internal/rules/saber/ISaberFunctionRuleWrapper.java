/*
 * Adds three EMF lists, by method, type and package, to the base rule contract.
 */
package com.ibm.r2a.internal.rules.saber;

import org.eclipse.emf.common.util.EList;

public interface ISaberFunctionRuleWrapper extends ISaberRuleWrapper {
    public EList getMethodsProvidingFunction();

    public EList getTypesProvidingFunction();

    public EList getPackagesProvidingFunction();
}

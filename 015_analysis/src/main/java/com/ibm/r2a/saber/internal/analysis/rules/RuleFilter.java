package com.ibm.r2a.saber.internal.analysis.rules;

/**
 * This interface is used to select particular rules.
 */
public interface RuleFilter
{

    static final String copyright = "Copyright (c) 2000-2004 Acme Software." +
         " Licensed Program Material." + " All Rights Reserved.";

    /**
     * Returns true if the given rule is selected by this filter.
     *
     */
    public boolean accept(Rule rule);
}

/*
 * Combines filters with logical OR and stops at the first filter that accepts; an empty array
 * rejects every rule, and a null element throws when it is reached.
 */
package com.ibm.r2a.saber.internal.analysis.rules;

public class RuleFilterUnion implements RuleFilter
{
    private static final String copyright = "Copyright (c) 2000-2004 Acme Software." + 
    " Licensed Program Material." + " All Rights Reserved.";

    RuleFilter[] filters;

    public RuleFilterUnion(RuleFilter filters[])
    {
        this.filters = filters;
    }

    public boolean accept(Rule rule)
    {
        int len = filters.length;
        for (int i = 0; i < len; i++) {
            RuleFilter filter = filters[i];
            if (filter.accept(rule))
                return true;
        }
        return false;
    }

}

/*
 * Combines filters with logical AND and stops at the first filter that rejects; an empty array
 * accepts every rule, and the caller's array is kept by reference.
 */
package com.ibm.r2a.saber.internal.analysis.rules;

public class RuleFilterIntersection implements RuleFilter
{
    private static final String copyright = "Copyright (c) 2000-2004 Acme Software." + 
    " Licensed Program Material." + " All Rights Reserved.";

    RuleFilter[] filters;

    public RuleFilterIntersection(RuleFilter filters[])
    {
        this.filters = filters;
    }

    public boolean accept(Rule rule)
    {
        int len = filters.length;
        for (int i = 0; i < len; i++) {
            RuleFilter filter = filters[i];
            if (!filter.accept(rule))
                return false;
        }
        return true;
    }

}

/*
 * Lower numbers are more severe, so accept keeps rules at or above a threshold: 2 admits HIGH (1)
 * and MEDIUM (2) but drops LOW (3).
 */
package com.ibm.r2a.saber.internal.analysis.rules;

public class RuleFilterBySeverity implements RuleFilter
{
    private static final String copyright = "Copyright (c) 2000-2004 Acme Software." + 
    " Licensed Program Material." + " All Rights Reserved.";

    int severity;
    public RuleFilterBySeverity(int severity)
    {
        this.severity = severity;
    }
    public boolean accept(Rule rule)
    {
        return ((rule.getSeverity() <= this.severity) ? true : false);
    }
}

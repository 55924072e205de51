/*
 * Accepts a rule whose problem type equals any of the stored strings, checking them in array order
 * until the first match.
 */
package com.ibm.r2a.saber.internal.analysis.rules;

import com.ibm.r2a.saber.internal.exception.SaberException;
import com.ibm.r2a.saber.internal.plugin.SaberValidatorPlugin;

public class RuleFilterByProblemType implements RuleFilter
{
    private static final String copyright = "Copyright (c) 2000-2004 Acme Software." + 
    " Licensed Program Material." + " All Rights Reserved.";

    String[] problemTypes;

    /**
     * The single-value form does no null check; a null value simply never matches, since
     * equals(null) is false.
     */
    public RuleFilterByProblemType(String problemType)
    {
        problemTypes = new String[1];
        problemTypes[0] = problemType;
    }

    /**
     * Unlike the single-value constructor, a null array fails at once with an unchecked
     * SaberException carrying a plugin-supplied message.
     */
    public RuleFilterByProblemType(String[] problemTypes)
    {
        if (problemTypes == null) {
           String message = SaberValidatorPlugin.getPlugin().getString(
           com.ibm.r2a.saber.internal.plugin.MessageConstants.class,
       "RuleFilterByProblemType.0");
           throw new SaberException(message);
        }

        this.problemTypes = problemTypes;
    }

    public boolean accept(Rule rule)
    {
        for (int i = 0; i < problemTypes.length; i++) {
            if (rule.getProblemType().equals(problemTypes[i]))
                return true;
        }
        return false;
    }
}

/*
 * Accepts a rule whose nature equals any of the stored nature strings, so an empty array accepts
 * nothing.
 */
package com.ibm.r2a.saber.internal.analysis.rules;

import com.ibm.r2a.saber.internal.exception.SaberException;
import com.ibm.r2a.saber.internal.plugin.SaberValidatorPlugin;

public class RuleFilterByNature implements RuleFilter
{
    private static final String copyright = "Copyright (c) 2000-2004 Acme Software." + 
    " Licensed Program Material." + " All Rights Reserved.";

    private String[] natures;

    public RuleFilterByNature(String nature)
    {
        natures = new String[1];
        natures[0] = nature;
    }

    /**
     * A null array is rejected with an unchecked SaberException whose text the plugin looks up
     * under a fixed key; a non-null array is kept by reference.
     */
    public RuleFilterByNature(String[] natures)
    {
        if (natures == null) {
           String message = SaberValidatorPlugin.getPlugin().getString(
           com.ibm.r2a.saber.internal.plugin.MessageConstants.class,
       "RuleFilterByNature.0");
           throw new SaberException(message);
        }
        this.natures = natures;
    }

    public boolean accept(Rule rule)
    {
        // The rule's nature must be non-null, because it is the receiver of equals.
        for (int i = 0; i < natures.length; i++) {
            if (rule.getNature().equals(natures[i]))
                return true;
        }
        return false;
    }

}

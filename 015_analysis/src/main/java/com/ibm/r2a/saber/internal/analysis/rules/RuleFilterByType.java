/*
 * Accepts a rule whose type equals one of the stored type strings; the filter can be built from a
 * single value, an array or a set.
 */
package com.ibm.r2a.saber.internal.analysis.rules;

import com.ibm.r2a.saber.internal.exception.SaberException;
import com.ibm.r2a.saber.internal.plugin.SaberValidatorPlugin;

import java.util.Iterator;
import java.util.Set;

public class RuleFilterByType implements RuleFilter
{
    private static final String copyright = "Copyright (c) 2000-2004 Acme Software." + 
    " Licensed Program Material." + " All Rights Reserved.";

    private String[] types;

    public RuleFilterByType(String type)
    {
        types = new String[1];
        types[0] = type;
    }

    public RuleFilterByType(String[] types)
    {
        if (types == null) {
           String message = SaberValidatorPlugin.getPlugin().getString(
           com.ibm.r2a.saber.internal.plugin.MessageConstants.class,
       "RuleFilterByType.0");
           throw new SaberException(message);
        }
        
        this.types = types;
    }

    /**
     * Unlike the array form, this form also rejects an empty set, with the same message. Every
     * element must be a String, or the cast throws ClassCastException.
     */
    public RuleFilterByType(Set set)
    {
        if (set == null || set.size() == 0) {
           String message = SaberValidatorPlugin.getPlugin().getString(
           com.ibm.r2a.saber.internal.plugin.MessageConstants.class,
       "RuleFilterByType.0");
           throw new SaberException(message);
        }
 
		Iterator iter = set.iterator();
		// Copies the set into a new array in iteration order, so later changes to the set leave
		// the filter unchanged.
		types = new String[set.size()];
		int i = 0;
		while (iter.hasNext()) {
			types[i] = (String) iter.next();
			i++;
		}
    }

    public boolean accept(Rule rule)
    {
        // A rule with a null type throws NullPointerException here.
        for (int i = 0; i < types.length; i++) {
            if (rule.getType().equals(types[i]))
                return true;
        }
        return false;
    }

}

/*
 * Mutable Rule implementation that is filled in through package-private setters and then read
 * through the Rule getters. Parameters live in params, a table from each key to a Vector of its
 * values in insertion order. numParams counts every value added under any key.
 */
package com.ibm.r2a.saber.internal.analysis.rules;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import java.util.Vector;

class RuleData implements Rule
{
    private static final String copyright = "Copyright (c) 2000-2004 Acme Software." + 
    " Licensed Program Material." + " All Rights Reserved.";

    String ID;
    int severity;
    String type;
    String problemType;
    String nature;
    String description;
    String explanation;

    public String getID()
    {
        return ID;
    }
    public int getSeverity()
    {
        return severity;
    }
    public String getType()
    {
        return type;
    }
    public String getProblemType()
    {
        return problemType;
    }
    public String getNature()
    {
        return nature;
    }
    public String getDescription()
    {
        return description;
    }

    public int getNumParams()
    {
        return numParams;
    }

    public int getNumParam(String paramName)
    {
        List values = (List) params.get(paramName);
        if (values == null)
           return 0;

        return values.size();
    }

    public Set getParamKeys()
    {
        return params.keySet();
    }

    /**
     * Returns null when the key was never added; an index outside 0 to getNumParam(key)-1 makes
     * Vector.get throw ArrayIndexOutOfBoundsException.
     */
    public String getParam(String paramName, int i)
    {
        List values = (List) params.get(paramName);
        if (values == null)
           return null;
        else
           return values.get(i).toString();
    }

    public String getParam(String paramName)
    {
        return getParam(paramName, 0);
    }

    public AnalysisObserver getAnalysisObserver()
    {
        return observer;
    }

    /**
     * Keys go through Hashtable, so a null parameter name throws NullPointerException in addParam
     * or in any lookup.
     */
    Hashtable params = new Hashtable();
    
    /**
     * Counts values, not keys: adding a then b under one key and c under another gives 3, and
     * duplicates are counted too.
     */
    int numParams = 0;

    AnalysisObserver observer;

    void setID(String id)
    {
        ID = id;
    }
    void setSeverity(int severity)
    {
        this.severity = severity;
    }

    void setType(String type)
    {
        this.type = type;
    }

    void setProblemType(String problemType)
    {
        this.problemType = problemType;
    }

    void setNature(String nature)
    {
        this.nature = nature;
    }

    void setDescription(String description)
    {
        this.description = description;
    }

    void setAnalysisObserver(AnalysisObserver observer)
    {
        this.observer = observer;
    }

    void addParam(String paramName, String paramValue)
    {
        Vector values = (Vector) params.get(paramName);
        if (values == null)
           values = new Vector();

        values.add(paramValue);
         
        // The put matters only for a new key; for an existing key it stores the same Vector again.
        params.put(paramName, values);

        numParams++;
    }

    /**
     * Returns null until a description has been set.
     */
    public String toString()
    {
        return getDescription();
    }

    public String getExplanation()
    {
        return explanation;
    }

    void setExplanation(String explanation)
    {
        this.explanation = explanation;
    }

    /**
     * Duplicates collapse: values x, y, x under one key give a two-element set, while getNumParam
     * still reports 3. An unknown key gives an empty set.
     */
    public Set getAllParams(String paramName)
    {
        Set params = new HashSet();
        int numValues = getNumParam(paramName);
        for (int i = 0; i < numValues; i++) {
            String value = getParam(paramName, i);
            params.add(value);
        }
        return params;
    }
  
}

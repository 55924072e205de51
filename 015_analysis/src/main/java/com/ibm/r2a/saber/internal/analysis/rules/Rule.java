package com.ibm.r2a.saber.internal.analysis.rules;

import java.util.Set;

/**
* This interface represents the rules that Saber checks against. Each rule
* belongs to the analysis observer that applies its behavior.
* 
* Rules may contain parameters.  Each parameter key may have any number
* of values.
 *
*/
public interface Rule
{

    static final String copyright = "Copyright (c) 2000-2004 Acme Software." + 
    " Licensed Program Material." + " All Rights Reserved.";

    /** Returns the ID of this rule.
     */
    String getID();
    /**
     * Smaller numbers are more severe; see the constants in RuleConstants.
     */
    int getSeverity();
    String getType();
    String getProblemType();
    String getNature();
    String getDescription();
    /** Returns the total number of parameter values added to this rule.
      */
    int getNumParams();
    /** Returns the number of parameter values associated with a parameter key
    * passed as an argument.  If cardinality is 1, work with
    * getParam(key).
    * 
    */
    int getNumParam(String paramName);
    /** Returns the set of parameter keys for this rule.
     */
     Set getParamKeys();
     /**
      * Index i runs from 0 to getNumParam(paramName) - 1, in the order the values were added.
      */
     String getParam(String paramName, int i);
     /** Convenience method so people don't have to use the other one if cardinality is 1.
     */
     String getParam(String paramName);
     /** Returns the AnalysisObserver that this rule is legal for.
     */
    AnalysisObserver getAnalysisObserver();
    String getExplanation();
     /** Returns the set of all parameter values for this parameter key.
     */
    Set getAllParams(String paramName);
}

/*
 * Declares what an observer that applies rules must provide: an ID, a run-always flag, dependency
 * sets that may throw MissingDefinitionException, two loading values and rule types.
 */
package com.ibm.r2a.saber.internal.analysis.rules;

import java.util.Set;
import java.util.SortedSet;

public interface AnalysisObserver extends Comparable
{
    static final String copyright = "Copyright (c) 2000-2004 Acme Software." + 
    " Licensed Program Material." + " All Rights Reserved.";

    String getID();
    boolean isRunAlways();
    SortedSet getDependencies() throws MissingDefinitionException;
    SortedSet getAllDependencies() throws MissingDefinitionException;
    int getLoadOnStartup();
    int getLoadLast();
    Set getRuleTypes();
}

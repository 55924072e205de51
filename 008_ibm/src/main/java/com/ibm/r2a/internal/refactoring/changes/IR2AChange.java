/*
 * Contract for a change tied to an engine solution and a replaceable match.
 */
package com.ibm.r2a.internal.refactoring.changes;

import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.ISolution;

public interface IR2AChange {

    ISolution getSolution();
    
    void updateMatch(IMatch match);

    IMatch getMatch();
    
}

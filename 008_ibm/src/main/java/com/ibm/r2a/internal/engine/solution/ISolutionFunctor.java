package com.ibm.r2a.internal.engine.solution;

import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.refactoring.caches.ICpUnitCache;

/**
 *  This interface models a functor for solution. The class that implements this interface must return true if it 
 *  allows to continue walking the solution.
 */

public interface ISolutionFunctor {
	/**
	 * Returns true when walking the solution may go on for this match and cache.
	 */
	public boolean hasSolutions(IMatch aMatch, ICpUnitCache aCache);
}

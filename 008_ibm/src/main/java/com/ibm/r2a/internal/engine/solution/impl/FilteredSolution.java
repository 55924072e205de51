/*
 * Pairs an ISolutionFunctor with an array of solutions: hasSolutions forwards to the functor, and
 * getSolution hands back the array.
 */
package com.ibm.r2a.internal.engine.solution.impl;

import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.ISolution;
import com.ibm.r2a.internal.engine.solution.ISolutionFunctor;
import com.ibm.r2a.internal.refactoring.caches.ICpUnitCache;

public class FilteredSolution{
	
	
	public FilteredSolution(ISolutionFunctor aFunctor  , ISolution [] someSolutions){
		functor = aFunctor;
		// The caller's array is kept as is, so later changes to it show through getSolution.
		solutions = someSolutions;
	}

	public FilteredSolution(ISolutionFunctor aFunctor  , ISolution aSolution){
		functor = aFunctor;
		// Wraps the single solution in a one-element array.
		solutions = new ISolution [] {aSolution};
	}


	public boolean hasSolutions (IMatch aMatch , ICpUnitCache aCompUnit){
		return functor.hasSolutions(aMatch, aCompUnit);
	}
    
	public ISolution [] getSolution(){
		return solutions;
	}
    
	private ISolution [] solutions=null;
	private ISolutionFunctor functor = null;
}

package com.ibm.r2a.internal.util.graph.algorithm;

import com.ibm.r2a.internal.util.graph.ICycle;
import com.ibm.r2a.internal.util.graph.IFunctor;

/**
 * This interface is used to extract cycles from an algorithm.
 */
public interface ICycleExtractorFunctor extends IFunctor {
	
	/**
	 * This method should be invoked after the execution of a graph algorithm.  It
	 * returns any cycles that occurred during the invocation of the algorithm.  This
	 * method may return null.
	 */
	public ICycle[] getCycles();
	
}

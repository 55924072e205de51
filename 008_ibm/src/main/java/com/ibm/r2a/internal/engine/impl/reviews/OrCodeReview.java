/*
 * Combines two reviews into one that keeps an algorithm when either keeps it. The name comes from
 * the caller, so equality with other reviews rests on that name alone, not on the operands.
 */
package com.ibm.r2a.internal.engine.impl.reviews;

import com.ibm.r2a.internal.engine.ICodeReview;
import com.ibm.r2a.internal.engine.IEngineAlgorithm;

/**
 * Or Code Review implementation.
 */
public class OrCodeReview extends AbstractCodeReview {
	
	// ------------------------------------------------------------
	// Data members
	// ------------------------------------------------------------
	
	private ICodeReview review1;
	private ICodeReview review2;
	
	// ------------------------------------------------------------
	// Constructors
	// ------------------------------------------------------------
	
	public OrCodeReview(ICodeReview review1, ICodeReview review2, String name) {
		// Operands are kept by reference and asked again on every includes() call.
		super(name);
		this.review1 = review1;
		this.review2 = review2;
	}
	
	// ------------------------------------------------------------
	// ICodeReview implementation
	// ------------------------------------------------------------
		
	/* (non-Javadoc)
	 * @see com.ibm.r2a.internal.engine.ICodeReview#includes(com.ibm.r2a.internal.engine.IEngineAlgorithm)
	 */
	public boolean includes(IEngineAlgorithm algorithm) {
		// Short-circuits, so review2 is skipped once review1 accepts; QuickCodeReview OR
		// DeepCodeReview accepts every algorithm.
		return (review1.includes(algorithm) || review2.includes(algorithm));
	}

}

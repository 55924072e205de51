/*
 * Combines two reviews into one that keeps an algorithm only when both keep it. Its name is
 * supplied by the caller rather than derived from the parts, so its equality with other reviews
 * depends only on that given name.
 */
package com.ibm.r2a.internal.engine.impl.reviews;

import com.ibm.r2a.internal.engine.ICodeReview;
import com.ibm.r2a.internal.engine.IEngineAlgorithm;

/**
 * And Code Review implementation.
 */
public class AndCodeReview extends AbstractCodeReview {
	
	// ------------------------------------------------------------
	// Data members
	// ------------------------------------------------------------
	
	private ICodeReview review1;
	private ICodeReview review2;
	
	// ------------------------------------------------------------
	// Constructors
	// ------------------------------------------------------------
	
	public AndCodeReview(ICodeReview review1, ICodeReview review2, String name) {
		// The operands are stored as given and consulted on every includes() call, so changes in
		// their behaviour show through.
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
		// Short-circuits, so review2 is not asked when review1 already excludes the algorithm; for
		// example QuickCodeReview AND a SeverityCodeReview keeps only quick problems of that
		// severity.
		return (review1.includes(algorithm) && review2.includes(algorithm));
	}

}

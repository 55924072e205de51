/*
 * Shared singleton review that keeps only algorithms not marked quick, named from the plugin
 * resource key "NAME" for this class. Its test is the exact negation of QuickCodeReview's, so
 * every algorithm falls into exactly one of the two.
 */
package com.ibm.r2a.internal.engine.impl.reviews;

import com.ibm.r2a.internal.engine.ICodeReview;
import com.ibm.r2a.internal.engine.IEngineAlgorithm;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;

/**
 * Deep Code Review implementation.
 */
public class DeepCodeReview extends AbstractCodeReview {
	
	// ------------------------------------------------------------
	// Data members
	// ------------------------------------------------------------
	
	static final public ICodeReview INSTANCE = new DeepCodeReview();
	
	// ------------------------------------------------------------
	// Constructors
	// ------------------------------------------------------------
	
	private DeepCodeReview() {
		// Runs during static initialisation of INSTANCE, so the plugin default must exist before
		// the class loads.
		super(R2ARuleEnginePlugin.getDefault().getString(DeepCodeReview.class, "NAME")); //$NON-NLS-1$
	}
	
	// ------------------------------------------------------------
	// ICodeReview implementation
	// ------------------------------------------------------------
		
	/* (non-Javadoc)
	 * @see com.ibm.r2a.internal.engine.ICodeReview#includes(com.ibm.r2a.internal.engine.IEngineAlgorithm)
	 */
	public boolean includes(IEngineAlgorithm algorithm) {
		// An OrCodeReview of this and QuickCodeReview accepts every algorithm, like
		// CompleteCodeReview.
		return !algorithm.isQuick();
	}

}

/*
 * Shared singleton review that keeps only algorithms reporting isQuick() true, named from the
 * plugin resource key "NAME" for this class. It is the exact complement of DeepCodeReview.
 */
package com.ibm.r2a.internal.engine.impl.reviews;

import com.ibm.r2a.internal.engine.ICodeReview;
import com.ibm.r2a.internal.engine.IEngineAlgorithm;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;

/**
 * Quick Code Review implementation.
 */
public class QuickCodeReview extends AbstractCodeReview {
	
	// ------------------------------------------------------------
	// Data members
	// ------------------------------------------------------------
	
	static final public ICodeReview INSTANCE = new QuickCodeReview();
	
	// ------------------------------------------------------------
	// Constructors
	// ------------------------------------------------------------
	
	private QuickCodeReview() {
		// Evaluated while INSTANCE is initialised, so the plugin default must be available when
		// the class is first loaded.
		super(R2ARuleEnginePlugin.getDefault().getString(QuickCodeReview.class, "NAME")); //$NON-NLS-1$
	}
	
	// ------------------------------------------------------------
	// ICodeReview implementation
	// ------------------------------------------------------------
		
	/* (non-Javadoc)
	 * @see com.ibm.r2a.internal.engine.ICodeReview#includes(com.ibm.r2a.internal.engine.IEngineAlgorithm)
	 */
	public boolean includes(IEngineAlgorithm algorithm) {
		// Reads the flag on each call rather than caching it, so the answer follows the
		// algorithm's current state.
		return algorithm.isQuick();
	}

}

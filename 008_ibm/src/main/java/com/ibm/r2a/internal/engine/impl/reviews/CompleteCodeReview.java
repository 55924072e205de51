/*
 * Shared singleton review that accepts every algorithm, named from the plugin's resource string
 * under key "NAME" for this class. Because INSTANCE is built during class initialisation, the
 * plugin default must already be available when this class is first loaded.
 */
package com.ibm.r2a.internal.engine.impl.reviews;

import com.ibm.r2a.internal.engine.ICodeReview;
import com.ibm.r2a.internal.engine.IEngineAlgorithm;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;

/**
 * Complete Code Review implementation.
 */
public class CompleteCodeReview extends AbstractCodeReview {
	
	// ------------------------------------------------------------
	// Data members
	// ------------------------------------------------------------
	
	static final public ICodeReview INSTANCE = new CompleteCodeReview();
	
	// ------------------------------------------------------------
	// Constructors
	// ------------------------------------------------------------
	
	private CompleteCodeReview() {
		// The name is resolved once, so later changes to the resource are not seen by this
		// instance.
		super(R2ARuleEnginePlugin.getDefault().getString(CompleteCodeReview.class, "NAME")); //$NON-NLS-1$
	}
	
	// ------------------------------------------------------------
	// ICodeReview implementation
	// ------------------------------------------------------------
		
	/* (non-Javadoc)
	 * @see com.ibm.r2a.internal.engine.ICodeReview#includes(com.ibm.r2a.internal.engine.IEngineAlgorithm)
	 */
	public boolean includes(IEngineAlgorithm algorithm) {
		// Unconditional, which makes this review the neutral operand of AndCodeReview: ANDing with
		// it changes nothing.
		return true;
	}

}

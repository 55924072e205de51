/*
 * Review that keeps only problems whose severity equals a given value. The display name is
 * formatted from a separately supplied severity label, so identity follows that label and not the
 * severity object itself.
 */
package com.ibm.r2a.internal.engine.impl.reviews;

import com.ibm.r2a.internal.engine.IEngineAlgorithm;
import com.ibm.r2a.internal.engine.IProblem;
import com.ibm.r2a.internal.engine.ProblemSeverity;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;

/**
 * Severity Code Review implementation.
 */
public class SeverityCodeReview extends AbstractCodeReview {
	
	// ------------------------------------------------------------
	// Data members
	// ------------------------------------------------------------
	
	private ProblemSeverity severity;
	
	// ------------------------------------------------------------
	// Constructors
	// ------------------------------------------------------------
	
	public SeverityCodeReview(ProblemSeverity severity, String severityName) {
		// Two reviews built with the same label but different severity objects compare equal,
		// because AbstractCodeReview compares names only.
		super(R2ARuleEnginePlugin.getDefault().getString(SeverityCodeReview.class, "NAME", new Object[]{severityName})); //$NON-NLS-1$
		this.severity = severity;
	}
	
	// ------------------------------------------------------------
	// ICodeReview implementation
	// ------------------------------------------------------------
		
	/* (non-Javadoc)
	 * @see com.ibm.r2a.internal.engine.ICodeReview#includes(com.ibm.r2a.internal.engine.IEngineAlgorithm)
	 */
	public boolean includes(IEngineAlgorithm algorithm) {
		// Any algorithm that is not an IProblem is excluded outright; for a problem, the match is
		// severity.equals(getSeverity()), so severity must be non-null.
		return ((algorithm instanceof IProblem)? severity.equals(((IProblem)algorithm).getSeverity()) : false);
	}

}

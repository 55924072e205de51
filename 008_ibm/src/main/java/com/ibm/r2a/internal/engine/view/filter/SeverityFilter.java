package com.ibm.r2a.internal.engine.view.filter;

import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.IProblem;
import com.ibm.r2a.internal.engine.IRuleEngine;
import com.ibm.r2a.internal.engine.ProblemSeverity;
import com.ibm.r2a.internal.util.filter.impl.AbstractFilterImpl;

/**
 * This filter prevents matches other than those of a given severity from being visible.
 */
public class SeverityFilter extends AbstractFilterImpl {

	private IRuleEngine engine;
	/**
	 * Compared with equals, so a null severity matches nothing and never throws here.
	 */
	private ProblemSeverity severity;
	
	/**
	 * Create a new filter with the given severity level
	 * 
	 * @param engine
	 * @param severity
	 */
	public SeverityFilter(IRuleEngine engine, ProblemSeverity severity) {
		this.engine = engine;
		this.severity = severity;
	}
	
	
	/* (non-Javadoc)
	 * @see com.ibm.r2a.internal.util.filter.impl.AbstractFilterImpl#satisfies(java.lang.Object)
	 */
	public boolean satisfies(Object element) {
		boolean result = false;
		
		if (element instanceof IMatch) {
			IMatch match = (IMatch)element;
			// Assumes every match names a rule the engine can find; a null rule would throw on the
			// next line.
			IProblem rule = (IProblem)engine.findRule(match.getRuleName());
			// Only the severity of the match's rule counts; the match carries no severity of its
			// own.
			result = rule.getSeverity().equals(severity);
		}
		
		// Anything that is not an IMatch is never visible through this filter.
		return result;
	}

}

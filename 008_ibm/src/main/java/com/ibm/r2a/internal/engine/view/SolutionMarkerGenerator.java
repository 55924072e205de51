/*
 * Supplies quick-fix resolutions for rule engine markers by mapping a marker back to its match
 * through the marker manager of the currently open RuleEngineView. It asks the view's engine for
 * the solutions of the match's rule and wraps each one in a SolutionMarkerResolution. With no open
 * view, or a marker that maps to no match, it reports no resolutions.
 */
package com.ibm.r2a.internal.engine.view;

import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.IProblem;
import com.ibm.r2a.internal.engine.IRuleEngine;
import com.ibm.r2a.internal.engine.ISolution;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;

import org.eclipse.core.resources.IMarker;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.ui.IMarkerResolutionGenerator2;
import org.eclipse.ui.PartInitException;

/**
 * Generator for solution markers
 */
public class SolutionMarkerGenerator implements IMarkerResolutionGenerator2 {

	public SolutionMarkerGenerator() { }
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.IMarkerResolutionGenerator2#hasResolutions(org.eclipse.core.resources.IMarker)
	 */
	public boolean hasResolutions(IMarker marker) {
		// Stays false when no view is open or the marker maps to no match.
		boolean hasResolutions = false;
		try {					
			RuleEngineView ruleEngineView = getRuleEngineView();
			if (ruleEngineView != null) {
				IMatch match = ruleEngineView.getMarkerManager().getMatch(marker);
			if (match != null) {
				hasResolutions = getSolutions(match).length > 0;			
            }
			}
		} catch (PartInitException e) {
			// A failure to reach the view is logged and reported as no resolutions.
			R2ARuleEnginePlugin.getDefault().error(e);
		}		
		return hasResolutions;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IMarkerResolutionGenerator#getResolutions(org.eclipse.core.resources.IMarker)
	 */
	public IMarkerResolution[] getResolutions(IMarker marker) {
		IMarkerResolution[] markers = new IMarkerResolution[0];
        try {			
			// Like hasResolutions, a missing view or match yields no resolutions.
			RuleEngineView ruleEngineView = getRuleEngineView();
			if (ruleEngineView == null) {
				return markers;
			}
			IMatch match = ruleEngineView.getMarkerManager().getMatch(marker);
			if (match == null) {
				return markers;
			}
			ISolution[] solutions = getSolutions(match);
			
			// One resolution per solution, in the order the engine returned them.
			markers = new IMarkerResolution[solutions.length];
			for (int i = 0; i < solutions.length; i++) {
				markers[i] = new SolutionMarkerResolution(getRuleEngineView(), solutions[i], match);
			}
		} catch (PartInitException e) {
			R2ARuleEnginePlugin.getDefault().error(e);
		}
        return markers;
	}
	
	/**
	 * The rule is looked up by the match's rule name; a PartInitException yields an empty array
	 * after logging.
	 */
	private ISolution[] getSolutions(IMatch match) {
		ISolution[] solns = null;
		try {
			IProblem rule = (IProblem) getRuleEngine().findRule(match.getRuleName());  	 			
			solns = getRuleEngine().getSolutions(rule, match);
		} catch (PartInitException e) {
			solns = new ISolution[0];
			R2ARuleEnginePlugin.getDefault().error(e);
		}		
		return solns;
	}	
	
	private RuleEngineView getRuleEngineView() throws PartInitException {				
		// Returns the static view instance, which is null when no view is open.
		return RuleEngineView.getInstance();
	}
	
	private IRuleEngine getRuleEngine() throws PartInitException {
		return getRuleEngineView().getRuleEngine();
	}
	
}

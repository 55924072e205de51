package com.ibm.r2a.saber.internal.engine.roots;

import com.ibm.r2a.saber.internal.engine.debug.JCSLog;
import com.ibm.r2a.saber.internal.engine.main.AnalysisObserver;
import java.util.Iterator;

/**
 * Reports the servlet entry points the call graph starts from.
 */
public class ServletRoots extends AnalysisObserver {

	public void visitPreCallGraph(MethodSites callGraphSites, Iterator initialMethods, Iterator virtualEntryPoints) {
		// Only the number of entry methods is logged.
		JCSLog.out("Servlet roots: " + callGraphSites.size()); //$NON-NLS-1$
	}
}

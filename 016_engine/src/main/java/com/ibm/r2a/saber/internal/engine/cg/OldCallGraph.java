/*
 * Logs one line per call graph analysis visit: the algorithm name, the node count with the
 * synthetic root included, and whether the build ended without passing MaxNodes or being stopped.
 */
package com.ibm.r2a.saber.internal.engine.cg;

import com.ibm.r2a.saber.internal.engine.callgraph.CallGraph;
import com.ibm.r2a.saber.internal.engine.debug.JCSLog;
import com.ibm.r2a.saber.internal.engine.roots.RootGeneratorBase;
import java.util.Properties;

/**
 * Logs the size of the built call graph.
 */
public class OldCallGraph extends CallGraphBase {

	public void visitCallGraphAnalysis(CallGraph cg, RootGeneratorBase rootGen, Properties properties, String algorithm) {
		JCSLog.out("Call graph (" + algorithm + "): " + cg.getNodeCount() + " nodes, complete: " + cg.isCallGraphComplete()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}

package com.ibm.r2a.internal.rules.rsa.structuralanalysis.util;

import com.ibm.r2a.internal.jdt.R2AJdtPlugin;
import com.ibm.r2a.internal.util.graph.IGraph;
import com.ibm.r2a.internal.util.graph.algorithm.IGlobalAnalaysis;
import com.ibm.r2a.internal.util.graph.algorithm.impl.GlobalAnalysis;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Utility class encapsulating structural analysis (global analysis) shared by
 * the graph
 * 
 *  
 */
public final class StructuralAnalysisGraphUtils {

	/**
	 * The global analysis cache
	 */
	private static Map htGlobalAnalysisMap = new HashMap(0);

	/**
	 * Cache for global analysis.
	 * 
	 * @param graph
	 *            The graph we want to know the global analysis
	 * @param monitor
	 *            The progress monitor
	 * @return IGlobalAnalysis The global analysis instance
	 */
	public static IGlobalAnalaysis getGlobalAnalysis(
			final IGraph graph, final IProgressMonitor monitor) {

		// A detected graph change drops every cached analysis, not only this graph's, so results
		// computed before the change are never returned.
		if (R2AJdtPlugin.getDefault().isGraphChanged(monitor)) {
			clear();
		}

		IGlobalAnalaysis analysis = (IGlobalAnalaysis) htGlobalAnalysisMap
				.get(graph);
		// The algorithm runs at most once per graph key until the next clear; lookups rely on the
		// graph's equals and hashCode.
		if (analysis == null) {
			analysis = new GlobalAnalysis(graph);
			analysis.runAlgorithm();
			htGlobalAnalysisMap.put(graph, analysis);
		}
		return analysis;
	}

	/**
	 * Empties the whole shared cache; later calls recompute on demand.
	 */
	public static void clear() {
		htGlobalAnalysisMap.clear();
	}
}

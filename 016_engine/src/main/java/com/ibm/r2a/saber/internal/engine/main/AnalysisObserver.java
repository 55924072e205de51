package com.ibm.r2a.saber.internal.engine.main;

import com.ibm.r2a.saber.internal.engine.callgraph.CallGraph;
import com.ibm.r2a.saber.internal.engine.roots.MethodSites;
import com.ibm.r2a.saber.internal.engine.roots.RootGeneratorBase;
import java.util.Iterator;
import java.util.Properties;

/**
 * An analysis run by {@link Main}: it is called at each step of the engine, in the order
 * of the observers given to the engine. Every step does nothing unless overridden.
 */
public abstract class AnalysisObserver {

	/**
	 * Returns the name of this observer (its class name).
	 */
	public String getId() {
		// Two observers of the same class share this id. Each visit step is skipped once the
		// analysis is stopped, but visitPreExit and analysisComplete still run after a stop.
		// visitUncaughtException reaches every observer, the thrower included.
		return getClass().getName();
	}

	/**
	 * Called once the configuration is read.
	 * @param config the engine configuration
	 * @param environment the engine's own settings (base directory)
	 */
	public void visitPostConfigFile(Properties config, Properties environment) {
	}

	/**
	 * Called once the class loaders are built and the application classes read.
	 */
	public void visitPostClassLoadersBuild() {
	}

	/**
	 * Called before the call graph is built.
	 * @param callGraphSites the root methods
	 * @param initialMethods the root methods
	 * @param virtualEntryPoints further entry points
	 */
	public void visitPreCallGraph(MethodSites callGraphSites, Iterator initialMethods, Iterator virtualEntryPoints) {
	}

	/**
	 * Called with the built call graph.
	 * @param algorithm the name of the call graph algorithm
	 */
	public void visitCallGraphAnalysis(CallGraph cg, RootGeneratorBase rootGen, Properties properties, String algorithm) {
	}

	/**
	 * Called before the engine ends.
	 */
	public void visitPreExit() {
	}

	/**
	 * Called when an observer threw an exception.
	 * @param observer the observer that threw it
	 */
	public void visitUncaughtException(Exception e, AnalysisObserver observer) {
	}

	/**
	 * Called last.
	 */
	public void analysisComplete() {
	}
}

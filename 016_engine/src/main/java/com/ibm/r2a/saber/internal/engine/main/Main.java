package com.ibm.r2a.saber.internal.engine.main;

import com.ibm.r2a.saber.internal.engine.callgraph.CallGraph;
import com.ibm.r2a.saber.internal.engine.cs.JCSClassLoader;
import com.ibm.r2a.saber.internal.engine.cs.types.TypeFunct;
import com.ibm.r2a.saber.internal.engine.debug.JCSLog;
import com.ibm.r2a.saber.internal.engine.roots.MethodSites;
import com.ibm.r2a.saber.internal.engine.roots.ServletRootsGenerator;
import com.ibm.r2a.saber.internal.engine.util.JCSConstants;
import com.ibm.r2a.saber.internal.interfaces.ISaberCommunicator;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * The engine: builds the class loaders the configuration names (<code>loader.name.n</code>,
 * <code>loader.parent.n</code>, <code>loader.source.n</code>), reads the application
 * classes, builds the call graph from the servlet entry points, and calls each
 * {@link AnalysisObserver} at each step.
 */
public class Main {

	private static String baseDirectoryName = null;

	private final Properties config;

	private final Properties reportConfig;

	private final AnalysisObserver[] observers;

	private final ISaberCommunicator communicator;

	/**
	 * Volatile because stopAnalysis may be called from another thread while start runs.
	 */
	private volatile boolean stopped = false;

	private CallGraph callGraph;

	private Main(Properties config, Properties reportConfig, AnalysisObserver[] observers, ISaberCommunicator communicator) {
		this.config = config;
		this.reportConfig = reportConfig;
		this.observers = observers;
		this.communicator = communicator;
	}

	/**
	 * Returns an engine for one analysis.
	 */
	public static Main getMain(Properties config, Properties reportConfig, AnalysisObserver[] observers, ISaberCommunicator communicator) {
		return new Main(config, reportConfig, observers, communicator);
	}

	/**
	 * Sets the directory where the engine may keep its files.
	 */
	public static void setBaseDirectoryName(String name) {
		baseDirectoryName = name;
	}

	/**
	 * Returns the directory where the engine may keep its files, or null.
	 */
	public static String getBaseDirectoryName() {
		return baseDirectoryName;
	}

	public ISaberCommunicator getCommunicator() {
		return communicator;
	}

	/**
	 * Returns the call graph of the last run, or null.
	 */
	public CallGraph getCallGraph() {
		return callGraph;
	}

	/**
	 * Asks a running analysis to stop.
	 */
	public void stopAnalysis() {
		stopped = true;
		// The call graph may not exist yet; a stop before it is built is caught by the stopped
		// checks in start.
		if (callGraph != null)
			callGraph.stop();
	}

	/**
	 * Runs the analysis on this thread.
	 */
	public void start() {
		Properties environment = new Properties();
		if (baseDirectoryName != null)
			environment.setProperty("baseDirectory", baseDirectoryName); //$NON-NLS-1$
		// Report settings are added after baseDirectory, so a baseDirectory key there overrides
		// it.
		if (reportConfig != null)
			environment.putAll(reportConfig);
		for (int i = 0; i < observers.length && !stopped; i++) {
			try {
				observers[i].visitPostConfigFile(config, environment);
			}
			catch (Exception e) {
				uncaught(e, observers[i]);
			}
		}
		// The loaders are built even when a stop came during the first step.
		buildLoaders();
		for (int i = 0; i < observers.length && !stopped; i++) {
			try {
				observers[i].visitPostClassLoadersBuild();
			}
			catch (Exception e) {
				uncaught(e, observers[i]);
			}
		}
		ServletRootsGenerator rootGen = new ServletRootsGenerator(config);
		MethodSites sites = new MethodSites(rootGen.getRootMethods());
		for (int i = 0; i < observers.length && !stopped; i++) {
			try {
				observers[i].visitPreCallGraph(sites, sites.iterator(), JCSConstants.EMPTY_ITERATOR);
			}
			catch (Exception e) {
				uncaught(e, observers[i]);
			}
		}
		// After a stop, the call graph is not built and the call graph step is skipped for every
		// observer.
		if (!stopped)
			callGraph = new CallGraph(rootGen, config);
		for (int i = 0; i < observers.length && !stopped; i++) {
			try {
				observers[i].visitCallGraphAnalysis(callGraph, rootGen, config, "CHA"); //$NON-NLS-1$
			}
			catch (Exception e) {
				uncaught(e, observers[i]);
			}
		}
		// These steps run for every observer even after a stop; if visitPreExit throws, that
		// observer's analysisComplete is skipped.
		for (int i = 0; i < observers.length; i++) {
			try {
				observers[i].visitPreExit();
				observers[i].analysisComplete();
			}
			catch (Exception e) {
				uncaught(e, observers[i]);
			}
		}
	}

	private void uncaught(Exception e, AnalysisObserver thrower) {
		JCSLog.logException(e);
		// Exceptions thrown while reporting are only logged, so a failing handler cannot start
		// another round of reports.
		for (int i = 0; i < observers.length; i++) {
			try {
				observers[i].visitUncaughtException(e, thrower);
			}
			catch (Exception again) {
				JCSLog.logException(again);
			}
		}
	}

	/**
	 * Builds the loaders in the order of their numbers, then reads the classes of every
	 * loader but the primordial one.
	 */
	private void buildLoaders() {
		// Loaders and values of an earlier analysis are dropped first; value ids restart at 0.
		JCSClassLoader.close();
		TypeFunct.reset();
		Map byNumber = new TreeMap();
		for (Iterator it = config.keySet().iterator(); it.hasNext();) {
			String key = String.valueOf(it.next());
			if (key.startsWith("loader.name.")) { //$NON-NLS-1$
				try {
					// Integer keys sort numerically, so loader 2 is built before loader 10. The
					// cut at 12 is the length of "loader.name.". "loader.name.01" and
					// "loader.name.1" share number 1, and whichever the key iteration meets last
					// wins.
					byNumber.put(Integer.valueOf(key.substring(12)), key.substring(12));
				}
				catch (NumberFormatException e) {
					// not a numbered loader
				}
			}
		}
		for (Iterator it = byNumber.values().iterator(); it.hasNext();) {
			String n = (String) it.next();
			JCSClassLoader.createLoader(config.getProperty("loader.name." + n), config.getProperty("loader.parent." + n), //$NON-NLS-1$ //$NON-NLS-2$
				config.getProperty("loader.source." + n)); //$NON-NLS-1$
		}
		for (Iterator it = JCSClassLoader.getLoaders(); it.hasNext();) {
			JCSClassLoader l = (JCSClassLoader) it.next();
			// The primordial loader's classes are not read here.
			if (l != JCSClassLoader.getPrimordialClassLoader())
				l.getClasses();
		}
	}
}

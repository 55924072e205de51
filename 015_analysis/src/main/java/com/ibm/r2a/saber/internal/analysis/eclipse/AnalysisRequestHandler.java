package com.ibm.r2a.saber.internal.analysis.eclipse;

import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.r2a.internal.rules.saber.ISaberConfiguration;
import com.ibm.r2a.internal.rules.saber.ISaberRuleWrapper;
import com.ibm.r2a.saber.internal.analysis.SaberAnalysisObserver;
import com.ibm.r2a.saber.internal.analysis.eclipse.map.AOFactory;
import com.ibm.r2a.saber.internal.analysis.general.AnalysisLimitations;
import com.ibm.r2a.saber.internal.analysis.general.CodeCoverage;
import com.ibm.r2a.saber.internal.analysis.general.MethodAnalysisBase;
import com.ibm.r2a.saber.internal.analysis.logger.SaberSys;
import com.ibm.r2a.saber.internal.analysis.report.reporters.EclipseReporter;
import com.ibm.r2a.saber.internal.analysis.report.reporters.ReporterHelper;
import com.ibm.r2a.saber.internal.engine.cg.OldCallGraph;
import com.ibm.r2a.saber.internal.engine.debug.JCSLog;
import com.ibm.r2a.saber.internal.engine.main.AnalysisObserver;
import com.ibm.r2a.saber.internal.engine.main.Main;
import com.ibm.r2a.saber.internal.engine.roots.ServletRoots;
import com.ibm.r2a.saber.internal.engine.util.JCSSys;
import com.ibm.r2a.saber.internal.exception.ProcessException;
import com.ibm.r2a.saber.internal.exception.SaberException;
import com.ibm.r2a.saber.internal.interfaces.ISaberCommunicator;
import com.ibm.r2a.saber.internal.plugin.MessageConstants;
import com.ibm.r2a.saber.internal.plugin.SaberValidatorPlugin;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * This class is used to receive the request from eclipse,
 * construct and get engine ready, and launch the Saber
 * engine within a separate thread.
 */
public class AnalysisRequestHandler implements Runnable {

	/** Constructor */
	public AnalysisRequestHandler() {
	}

	/**
	 * Separate thread for launching engine
	 */
	public void run() {
		// The base directory is set before the engine starts, in the analysis thread itself.
		Main.setBaseDirectoryName(workspaceBaseDir);
		try {
			if (JCSSys.isTracing())
				JCSSys.out("Starting engine");

			// A missing engine is turned into a SaberException, which is rethrown; other
			// throwables are only logged so the thread ends quietly.
			if (engine != null) {
				engine.start();
			}
			else {
				throw new SaberException(SaberValidatorPlugin.getPlugin().getString(MessageConstants.class, "EXC_ENGINE_NULL")); //$NON-NLS-1$
			}
		}
		catch (SaberException saberEx) {
			throw saberEx;
		}
		catch (Throwable thr) {
			// rethrowing will interrupt the thread
			SaberValidatorPlugin.getPlugin().getMsgLogger().write(7, thr);
		}
		finally {
			// Cleanup runs on every exit so the communicator always hears that analysis is
			// complete.
			cleanup();
		}
	}

	private void cleanup() {
		// no engine means there is no communicator to notify
		if (engine == null)
			return;
		// The communicator is read from the engine, so this is a no-op once stop has cleared the
		// engine.
		ISaberCommunicator comm = engine.getCommunicator();
		try {
			comm.analysisComplete();
		}
		catch (Exception exc) {
			MsgLogger logger = comm.getLogger();
			if (logger.isLoggingLevel(7)) // cache this
				// call!
				logger.write(7, exc);
		}
	}

	/**
	 * Stops the engine
	 */
	public void stop() {
		try {
			if (engine != null)
				engine.stopAnalysis();
			// Clearing the engine before cleanup in finally means stop never sends the completion
			// notice.
			engine = null;
			runner = null;
		}
		catch (Throwable thr) {
			// rethrowing will interrupt the thread
			SaberValidatorPlugin.getPlugin().getMsgLogger().write(7, thr);
		}
		finally {
			cleanup();
		}
	}

	/**
	 * Main method for launching Saber
	 */
	public String startNewAnalysis(final Properties engineConfig, 
			final Properties reportConfig,
			final int reportType,
			final ISaberCommunicator comm, 
			final MsgLogger msgLogger, 
			final ISaberRuleWrapper[] rules, 
			final ISaberConfiguration saberConfiguration ) {

		// Engine configuration is required because the reporter property is written into it below.
		if (engineConfig == null) {
			throw new SaberException(SaberValidatorPlugin.getPlugin().getString(MessageConstants.class, "EXC_CONFIG_NULL")); //$NON-NLS-1$
		}

		// Only one analysis thread may run at a time; a live runner rejects the request before
		// the log, engine and reporter of its analysis are replaced.
		if ((runner != null) && runner.isAlive())
			throw new SaberException(SaberValidatorPlugin.getPlugin().getString(MessageConstants.class, "EXC_THREAD")); //$NON-NLS-1$

		JCSLog.setLog(new JCSLog(msgLogger));
		JCSSys.setSys(new SaberSys());

		if (JCSSys.isTracing())
			JCSSys.out("Starting analysis");

		// Always use the eclipse reporter, pass it the communicator
		engineConfig.setProperty("reporter", EclipseReporter.class.getName()); //$NON-NLS-1$

		// Setup failures other than SaberException are wrapped, so callers only ever see
		// SaberException.
		try {
			// find the analysis observers
			AnalysisObserver[] aos = findAOsFromRules(rules, msgLogger);

			if (JCSSys.isTracing())
				JCSSys.out("AnalysisRequestHandler.startNewAnalysis() aos size: " + aos.length); //$NON-NLS-1$

			// Get an engine instance
			engine = Main.getMain(engineConfig, reportConfig, aos, comm );

			// Set up the rendezvous for the report
			String analysisID = ObjectIDGenerator.getID();
			EclipseReporter.setCommunicator(comm);
			EclipseReporter.setAnalysisID(analysisID);

			// Configure a thread for launching the engine
			runner = new Thread(this);
			// The engine runs on its own thread and the generated ID is returned at once, before
			// analysis finishes.
			runner.setPriority(Thread.NORM_PRIORITY);

			// Start the thread
			runner.start();

			return analysisID;

		}
		catch (SaberException saberEx) {
			throw saberEx;
		}
		catch (Exception exc) {
			throw new SaberException(SaberValidatorPlugin.getPlugin().getString(MessageConstants.class, "EXC_START", new Object[]{exc})); //$NON-NLS-1$
		}
		catch (Throwable thr) {
			// TODO What should we do here
			throw new SaberException(SaberValidatorPlugin.getPlugin().getString(MessageConstants.class, "EXC_START", new Object[]{thr})); //$NON-NLS-1$
		}
	}
	
	/**
	 * Orders observers as fixed front ones, one per distinct AO name from the rules, then fixed
	 * back ones; AnalysisEnd is last so its cleanup follows all others.
	 */
	private static AnalysisObserver[] findAOsFromRules(final ISaberRuleWrapper[] rules, final MsgLogger logger) throws ProcessException {
		AnalysisObserver[] frontAOs = { new ReporterHelper(), 
				new OldCallGraph(),
				new ServletRoots(), 
				new MethodAnalysisBase() };
		AnalysisObserver[] backAOs = { new CodeCoverage(), 
				new AnalysisLimitations(), 
				new AnalysisEnd() };
		
		//use map to eliminate duplicates based on AO name
		Map AOMap = new HashMap();
		AnalysisObserver temp = null;
		
		//now set up all the rules
		for( int i=0; i < rules.length; i++) {
			ISaberRuleWrapper rule = rules[i];
			// Rules sharing an AO name share one observer, which gets every such rule; with two
			// rules naming one AO, the middle section holds one entry.
			if( ! AOMap.keySet().contains(rule.getAOName())) {				
					temp = AOFactory.singleton().createAO(rule, logger); //add to map
					AOMap.put(rule.getAOName(), temp);					
			}
			else {				
					temp = (AnalysisObserver) AOMap.get(rule.getAOName());
			}		

			//(We don't require that middle AOs should require rules)
			if( temp instanceof SaberAnalysisObserver ) {
				((SaberAnalysisObserver)temp).addRule(rule);
			}

		}

		// Set up the AOs we will be using
		int numAOsStart = frontAOs.length;
		int numAOsEnd = backAOs.length;
		int numMiddle = AOMap.size();

		if (JCSSys.isTracing())
			JCSSys.out("AnalysisRequestHandler - num before AOs: " + numAOsStart + //$NON-NLS-1$
							" num middle: " + numMiddle + " num after: " + numAOsEnd); //$NON-NLS-1$ //$NON-NLS-2$

		// For example, 4 front, 2 distinct rule AOs and 3 back give an array of 9.
		AnalysisObserver[] aos = new AnalysisObserver[numAOsStart + numMiddle + numAOsEnd];
		System.arraycopy(frontAOs, 0, aos, 0, numAOsStart);		
		// Middle observers come from a HashMap, so their order among themselves is unspecified.
		Object[] middleAOs = AOMap.values().toArray();
		
		if( middleAOs.length != numMiddle ) {
			if (JCSSys.isTracing())
				JCSSys.err("AnalysisRequestHandler - oh oh different sizes for AOs getting added"); //$NON-NLS-1$
		}		
		System.arraycopy(middleAOs, 0, aos, numAOsStart, numMiddle);

		System.arraycopy(backAOs, 0, aos, numAOsStart + numMiddle, numAOsEnd);

		if (JCSSys.isTracing()) {
			for (int ii = 0; ii < aos.length; ii++) {
				if (JCSSys.isTracing())
					JCSSys.out("AnalysisRequestHandler - AO[+" + ii + //$NON-NLS-1$
									"]: " + aos[ii].getId()); //$NON-NLS-1$
			}
		}

		return aos;

	}

	/** The engine that we want to launch */
	private Main engine = null;

	/** The thread that we use to launch the engine */
	private Thread runner = null;

	/**
	 * The workspaceBaseDir holds the location where the current workspace used by eclipse resides
	 */
	private static String workspaceBaseDir = SaberValidatorPlugin.getPlugin().getStateLocation().makeAbsolute().toString()
					+ "/classHierarchy/"; //$NON-NLS-1$

}

package com.ibm.rational.test.ct.execution.sessions;

import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.model.behavior.NXTEquivalenceClass;
import com.ibm.rational.test.ct.execution.NXTExecutionCore;
import com.ibm.rational.test.ct.execution.launchconfig.NXTLaunchJob;
import com.ibm.rational.test.ct.execution.launchconfig.NXTSessionProcess;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Preferences;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;

/**
 * 
 * This class manages all the Execution Sessions.
 * 
 * It is a singleton, dispatching requests according to the type of
 * TestSuite in use.
 *
 */
public class NXTExecutionSessionManager {
	
	/**
	 * This is the Singleton instance.
	 */
	public static final NXTExecutionSessionManager INSTANCE =new NXTExecutionSessionManager ();
	
	/**
	 * This keeps a map of all known active NXTExecutionSessions.
	 */
	private HashMap sessionsMap =new HashMap ();
	
	/**
	 * This keeps a map of all known active processes.
	 */
	private HashMap processesMap =new HashMap ();
	
	/**
	 * This stores the factories registered in extension points.
	 * 
	 * Each factory is able to deal with one or several types of TestSuite.
	 * 
	 * The Map associates one type of test suite with a list of
	 * registered factories, each one represented either as a
	 * configuration element in the extension point or, once instantiated,
	 * as the factory object itself.
	 */
	private Map factories;

	/**
	 * Initialize the factories map and keep it ready to produce
	 * factory objects when requested.
	 */
	private NXTExecutionSessionManager () {
		initializeFactories ();
	}
	
	/**
	 * This method registers an INXTExecutionSession under its unique session id.
	 * @param session the session being registered.
	 */
	private void registerExecutionSession (INXTExecutionSession session) {
		String key =session.getUniqueSessionId ();
		sessionsMap.put (key, session);
	}
	
	/**
	 * Releases the specified execution session.
	 * @param session the session to be released.
	 */
	public void releaseExecutionSession (INXTExecutionSession session) {
		releaseExecutionSession (session.getUniqueSessionId ());
	}
	
	/**
	 * Releases the execution session registered under the specified id.
	 * @param uid the unique id of the session to be released.
	 */
	private void releaseExecutionSession (String uid) {
		sessionsMap.remove (uid);
	}
	
	/**
	 * Returns the INXTExecutionSession registered for the specified key, returns
	 * null if no such session was registered.
	 * @param key The unique id identifying the session.
	 * @return the session with the specified key.
	 */
	public INXTExecutionSession getExecutionSession (String key) {
		return ((INXTExecutionSession)sessionsMap.get (key));
	}
	
	/**
	 * Returns the first INXTExecutionSession with a TestSuite equal to the specified test suite,
	 * returns
	 * null if no such session was registered.
	 * 
	 * @param testSuite The test suite.
	 * @return the session running the specified test suite.
	 */
	public INXTExecutionSession findExecutionSession (TPFTestSuite testSuite) {
		for (Iterator i=sessionsMap.keySet ().iterator (); i.hasNext ();) {
			
			String key =(String)i.next ();
			INXTExecutionSession session =getExecutionSession (key);
			
			// Assumes every registered session has a non-null test suite; iteration order of the
			// HashMap is unspecified, so "first" is arbitrary among matches.
			if (session.getTestSuite ().equals (testSuite))
				return session;
		}
		
		return (null);
	}
	
	/**
	 * Creates an execution session for the test suite, sets up its execution projects
	 * and launches it.
	 *
	 * @param testSuite the test suite with the test data.
	 * @param equivalenceClassesRestriction the list of equivalence classes in the specified testSuite selected
	 *  for execution.
	 * @param launch the ILaunch holding the NXT configuration.
	 * @param deployProject this is the Eclipse container we deploy to.
	 * @param aMonitor the monitor to report progress to.
	 * @return the process attached to the launch for this session; errors are reported through it.
	 * @throws CoreException 
	 */
	public NXTSessionProcess deployAndRun (TPFTestSuite testSuite, NXTEquivalenceClass[] equivalenceClassesRestriction, ILaunch launch, IContainer deployProject, IProgressMonitor aMonitor) throws CoreException {

		boolean debug =(ILaunchManager.DEBUG_MODE.equals (launch.getLaunchMode ()));
		boolean profile =(ILaunchManager.PROFILE_MODE.equals (launch.getLaunchMode ()));
		
		// One unit for project setup, one for preRun and one for launch, matching the three
		// SubProgressMonitors of one tick each.
		final int NB_TASKS =3;
		
		// The phase reached so far; tells failExecution how much to undo.
		int endPhase =0;
		NXTSessionProcess process =null;

		String testSuiteName =testSuite.getName ();
		if (testSuiteName ==null)
			testSuiteName =NXTExecutionCore.getString ("NXTExecutionSessionManager.unnamed"); 

		aMonitor.beginTask (NXTExecutionCore.getString ("NXTExecutionSessionManager.deployTask", testSuiteName), NB_TASKS);

		try {
			try {

				// Create an INXTExecutionSession from the registered factory for the test suite.
				INXTExecutionSession session =createExecutionSession (testSuite, launch);

				// Make sure the INXTExecutionSession is known in case of failure.
				registerExecutionSession (session);
				// Incremented only after registration, so a failure inside createExecutionSession
				// reaches failExecution with phase 0 and a null process, which then only reports
				// the error.
				endPhase ++;

				session.setEquivalenceClassesRestriction (equivalenceClassesRestriction);

				// In case of error from now, we must cleanup the launch: we allocate a process for it.
				process =new NXTSessionProcess (session, launch);
				launch.addProcess (process);

				// Keyed by session so that onEndRun can find and terminate this process when the
				// run ends.
				processesMap.put (session, process);

				endPhase ++;

				List messages =session.validateBeforeGeneration ();
				
				if ((messages !=null) && ! messages.isEmpty ()) {
					StringBuffer buffer =new StringBuffer ();
					buffer.append (MessageFormat.format (
							NXTExecutionCore.getString ("NXTExecutionSessionManager.testSuiteProblems"), new Object[] { testSuiteName }));
	
					for (Iterator iterator =messages.iterator (); iterator.hasNext ();) {
						buffer.append ("\n"); //$NON-NLS-1$
						buffer.append ((String)iterator.next ());
					}
	
					failExecution (buffer.toString (), endPhase, process);
					// The process is returned even on failure; it is already marked failed and
					// terminated, and the error has been reported through the run handler.
					return (process);
				}
				
				// Ensure that each Execution Project is set up before running the Execution Session,
				// inside a workspace runnable.

				IWorkspace workspace =NXTExecutionCore.getWorkspace ();
				
				/**
				 * This runnable packages the INXTExecutionSession.setupExecutionProjects for use
				 * as an IWorkspaceRunnable.
				 */
				class ExecutionProjectSetupRunnable implements IWorkspaceRunnable {

					private INXTExecutionSession session0;
					
					public ExecutionProjectSetupRunnable (INXTExecutionSession session) {
						this.session0 =session;
					}
					
					public void run (IProgressMonitor monitor) throws CoreException {
						session0.setupExecutionProjects (new SubProgressMonitor (monitor, 1, SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK));
					}
					
				}
				
				// Running under the workspace root rule batches the resource changes made by
				// setupExecutionProjects and keeps other workspace writers out until it finishes.
				workspace.run (new ExecutionProjectSetupRunnable (session), workspace.getRoot (), 0, aMonitor);

			    endPhase ++;
				
			    messages =session.validateBeforeExecution ();
			    
			    if ((messages !=null) && ! messages.isEmpty ()) {
			    	
					StringBuffer buffer =new StringBuffer ();
					buffer.append (NXTExecutionCore.getString ("NXTExecutionSessionManager.problemsInExecutionProject"));
	
					for (Iterator iterator =messages.iterator (); iterator.hasNext ();) {
						buffer.append ("\n"); //$NON-NLS-1$
						buffer.append ((String)iterator.next ());
					}
	
					failExecution (buffer.toString (), endPhase, process);
					
					return (process);
			    }

				// Ask the INXTExecutionSession to do work to prepare the launch.
				session.preRun (new SubProgressMonitor (aMonitor, 1, SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK));

				endPhase ++;
				
				// Ask the INXTExecutionSession to do work to launch it.
				String nxtHarnessErrorMessage =session.launch (profile, debug, deployProject, new SubProgressMonitor (aMonitor, 1, SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK));

				// A non-empty message from launch counts as a failure; null or an empty string
				// means the launch succeeded.
				if ((nxtHarnessErrorMessage !=null) && (nxtHarnessErrorMessage.length () >0))
					failExecution (new StringBuffer ()
						.append (NXTExecutionCore.getString("NXTExecutionSessionManager.testHarnessError")).append (nxtHarnessErrorMessage)
						.toString (), endPhase, process);
				
			} catch (Throwable exception) {

				// Cancellation skips failExecution, so nothing done so far is undone here; the
				// caller has to handle it.
				if (exception instanceof OperationCanceledException) {
					// Cancellation is propagated to the caller.
					throw ((OperationCanceledException)exception);
				}
				
				// Any other Throwable, including errors, becomes a reported launch failure instead
				// of propagating.
				failExecution (new StringBuffer ()
						.append (NXTExecutionCore.getString("NXTExecutionSessionManager.unknownExceptionDuringLaunch"))
						.append (exception.getClass ().getName ()).append (": ").append (exception.getLocalizedMessage ()).toString (),
					endPhase, process);

				String message ="Unknown exception caught when launching the Test";
				Log.error (NXTExecutionCore.getDefault (), 3542, message, exception);
				
			}
		} finally {
			aMonitor.done ();
		}
		
		return (process);
	}
	
	/**
	 * Undoes what was done by deployAndRun up to the given phase and reports the error.
	 * @param errorMessage the message describing the failure.
	 * @param endPhase indicates the phase of the deploy and launch during which an error or cancellation occurs.
	 * @param process the process attached to the launch.
	 */
	private void failExecution (String errorMessage, int endPhase, NXTSessionProcess process) throws CoreException {
		
		// Phases count up as deployAndRun proceeds: 1 = session registered, 2 = process attached
		// to the launch, 3 = execution projects set up, 4 = preRun done. Each later check undoes
		// one more step, so a new phase must be added in the same order in both methods.
		if (endPhase >=4)
			process.getSession ().postRun (new NullProgressMonitor ());
		
		// The projects are deleted only when the keep-projects preference is off and the run
		// handler does not ask to keep them; in every other case the error is only reported,
		// including failures before phase 3.
		if ((endPhase >=3) && ! getKeepTemporaryProjectsPreference ()) {

			// The preference says not to keep the projects; ask the user anyway:
			if (! NXTLaunchJob.getRunHandler ().shoudKeepExecutionProject (errorMessage)) {
				cleanupProjects (process.getSession ());
				
			}
		} else {
			
			// Otherwise just report the error message.
			NXTLaunchJob.getRunHandler ().error (errorMessage);
			
		}
		
		// cleanup ILaunch [cleanupProcess] and notify it
		if (endPhase >=2)
			cleanupProcess (process, true);

		// Released last so the session is still registered while postRun, project cleanup and
		// process cleanup use it.
		if (endPhase >=1)
			releaseExecutionSession (process.getSession ());
	}
	
	/**
	 * Deletes the execution projects of the session and waits until it is done.
	 */
	protected void cleanupProjects (INXTExecutionSession session) {

		Job notification =new CleanupJob (this,
				NXTExecutionCore.getString("NXTExecutionSessionManager.cleanupTask"), session); 

		// Run under the workspace root rule and wait for completion.
		notification.setRule (ResourcesPlugin.getWorkspace ().getRoot ());
		notification.schedule ();
		// join can be interrupted, so it loops until the job state is NONE; the caller blocks
		// until the projects are actually deleted.
		while (notification.getState () !=Job.NONE) 
			try {
				notification.join ();
			} catch (InterruptedException e) {
				// OK
			}

	}
	
	/**
	 * Cleanup this NXTSessionProcess.
	 */
	private void cleanupProcess (NXTSessionProcess process, boolean failed) {
		// Flags are set and waiters woken under the process monitor, so a thread waiting on it
		// sees the final state when it wakes.
		synchronized (process) {
			
			// Record the failure:
			if (failed) {
				process.setLaunchFailed (true);
			}
			
			process.setTerminated (true);
			
			// Free anyone who might be waiting on the process.
			process.notifyAll ();
		}
	}
	
	/**
	 * Called when the Execution Session is about to end.
	 *
	 * @param session the session that ends.
	 */
	protected void onEndRun (INXTExecutionSession session) {
		// postRun failures are only logged, so project and process cleanup still happen.
		try {
			session.postRun (new NullProgressMonitor ());
		} catch (Throwable exception) {
			// Since finalizing is not fatal, this is only logged:
			Log.error (NXTExecutionCore.getDefault (), 3543,
				"Caught an exception from ExecutionSession.postRun", exception);
		}		
		
		if (! getKeepTemporaryProjectsPreference ())
			cleanupProjects (session);

		// Release the ILaunch process assigned to this session.
		NXTSessionProcess process =(NXTSessionProcess)processesMap.get (session);

		// Null when the session was never given a process or was already ended, so repeated calls
		// do nothing here.
		if (process !=null) {
			cleanupProcess (process, false);
			processesMap.remove (session);
		}

		Log.info (NXTExecutionCore.getDefault (), 3544, "The execution session is completed.");
	}
	
	/**
	 * Helper method that returns the current state of the preference indicating whether
	 * temporary projects used during the run are to be kept.
	 */
	protected boolean getKeepTemporaryProjectsPreference () {
    	
    	Plugin corePlugin =NXTCore.getDefault ();		
		Preferences preferences =corePlugin.getPluginPreferences ();
		
		// An unset "runTest" key reads as false, meaning temporary projects are deleted.
		return (preferences.getBoolean ("runTest"));
	}
	
	/**
	 * Initialize the factories map:
	 *
	 * Maps a test suite type with a list of possible INXTExecutionSessionFactory
	 */
	private void initializeFactories () {
		
		this.factories =new HashMap ();

		IExtensionRegistry reg = Platform.getExtensionRegistry ();
		IExtensionPoint extensionPoint =reg.getExtensionPoint (NXTExecutionCore.getDefault ().getBundle ().getSymbolicName (), "sessionFactory");
		
		if (extensionPoint !=null) {
			
			IConfigurationElement[] elements =extensionPoint.getConfigurationElements ();

			for (int i =0; i <elements.length; i ++) {

				IConfigurationElement element =elements[i];
				IConfigurationElement[] handledTestSuites =element.getChildren ("handledTestSuite");

				for (int j =0; j <handledTestSuites.length; j ++) {

					// One factory element can handle several types and is then listed under each;
					// a missing type attribute is stored under the null key.
					addFactory (handledTestSuites[j].getAttribute ("type"), element);
				}
			}
		}
	}

	/**
	 * Returns the list of factories able to process the specified test suite type,
	 * configuration elements of the extension point are returned first, and
	 * instanciation is invoked only when it is first needed.
	 * @param testSuiteType the type of test suite.
	 * @return the list of factories (see Note above) or the empty list.
	 */
	private List getTestSuiteFactories (String testSuiteType) {
		
		Object ret =factories.get (testSuiteType);
		
		// The empty list is stored, not just returned, so callers can add to it and later lookups
		// share it.
		if (ret ==null) {
			
			List l = new LinkedList ();
			factories.put (testSuiteType, l);
			return l;
		}
		else
			return ((List)ret);
	}

	/**
	 * Add a factory from its configuration element.  The execution session factory will be
	 * created only when it is first used.
	 * @param testSuiteType the type of test suite.
	 * @param factory the configuration element describing the factory.
	 */
	private void addFactory (String testSuiteType, IConfigurationElement factory) {
		getTestSuiteFactories (testSuiteType).add (factory);
	}

	/**
	 * Create the appropriate execution session for the test suite.
	 */
	private INXTExecutionSession createExecutionSession (TPFTestSuite testSuite, ILaunch launch) throws CoreException {
		
		if (testSuite.getType () ==null) 
			Log.throwException (NXTExecutionCore.getDefault (), "No valid type provided in testSuite");
		
		List factories =getTestSuiteFactories (testSuite.getType ());

		// Iterates over a copy because the loop replaces or removes entries in the live list.
		Object[] array =factories.toArray ();

		for (int counter =0; counter <array.length; counter ++) {
			
			INXTExecutionSessionFactory  factory;
			
			if (array[counter] instanceof IConfigurationElement) {
				
				IConfigurationElement element =(IConfigurationElement)array[counter];
				
				try {
					factory =(INXTExecutionSessionFactory)element.createExecutableExtension ("class");
					
					// Replace the configuration element by the instantiated factory.
					factories.remove (element);
					// The instantiated factory moves to the end of the list, so later calls try
					// the remaining unused elements before it.
					factories.add (factory);
				} catch (CoreException exception) {
					
					String message ="Caught an exception when attempting to instantiate class " + element.getAttribute ("class") + ". This factory is disabled.";

					Log.error (NXTExecutionCore.getDefault (), 3546, message, exception);
					
					// A factory that fails to instantiate is dropped permanently and will not be
					// retried on later calls.
					factories.remove (element);
					continue;
				}
				
			} else if (array[counter] instanceof INXTExecutionSessionFactory) {
			
				factory =(INXTExecutionSessionFactory)array[counter];
				
			} else {
				
				Log.throwException (NXTExecutionCore.getDefault (), "Internal error in createExecutionSession");
				factory =null; // never returns
				
			}

			INXTExecutionSession session;

			try {
				
				// A factory that throws or returns null is skipped and the next one is tried; only
				// when all decline is the type reported as not handled.
				session =factory.createExecutionSession (testSuite, launch);
				
			} catch (Throwable exception) {
				
				String message ="An exception occurred while invoking ExecutionSessionFactory "
					+ factory.getClass ().getName () + ". See error log for details.";
				
				Log.error (NXTExecutionCore.getDefault (), 3547, message, exception);
				session =null; // This value is tested when it was successful.
				
			}

			if (session !=null)
				return (session);
		}
		
		Log.throwException (NXTExecutionCore.getDefault (), "This type of TestSuite is not handled.");
		
		return (null); // never returns
	} 
}

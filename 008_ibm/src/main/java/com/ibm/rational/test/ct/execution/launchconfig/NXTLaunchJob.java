/*
 * Runs the test suites of a launch configuration one after another in a background job and merges
 * their execution results into one execution history file. The constructor reads the
 * configuration, loads a private, optionally filtered copy of each suite and fixes the results
 * name, appending a timestamp unless the history is overridden. run() creates a temporary folder
 * and deploys each suite through the session manager. It waits for each process to end and for its
 * results resource to finish, gathers the execution results and combines them inside a workspace
 * operation. A static run handler, resolved from an extension point or set directly, is notified
 * at each stage, and the temporary folder is deleted in a finally block.
 */
package com.ibm.rational.test.ct.execution.launchconfig;

import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.facade.execution.ExecutionUtils;
import com.ibm.rational.test.ct.core.facade.test.TestSuitePersister;
import com.ibm.rational.test.ct.core.model.behavior.NXTEquivalenceClass;
import com.ibm.rational.test.ct.core.model.resource.IModelPersister;
import com.ibm.rational.test.ct.execution.NXTExecutionCore;
import com.ibm.rational.test.ct.execution.sessions.NXTExecutionSessionManager;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionResult;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionType;
import org.eclipse.hyades.models.common.testprofile.TPFTestCase;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.hyades.models.common.testprofile.TPFTypedEvent;
import org.eclipse.hyades.test.ui.launch.configurations.ExecutionHistoryLaunchConfigurationFacade;

/**
 * The constructor is package-private, so jobs are created from within this package, as the launch
 * delegate does.
 */
public class NXTLaunchJob extends Job
{

	private ILaunch	launch;
	/**
	 * Replaced in the constructor by the copies from createPrivateCopy; these copies are what get
	 * pruned and deployed.
	 */
	private TPFTestSuite[]	testSuites;
	private IContainer	resultsContainer;
	private String		resultsName;
	/**
	 * Execution results gathered from every suite that finished, combined once after the suite
	 * loop.
	 */
	private List generatedExecutionResults = new LinkedList();
	/**
	 * Created at the start of run(), passed to every deployAndRun call and deleted in the finally
	 * block of run().
	 */
	private IFolder temporaryResultsFolder;
	/**
	 * When false, a timestamp is appended to the configured name, so runs started in different
	 * seconds get distinct names.
	 */
	private boolean overrideExecutionResult;
	private NXTEquivalenceClass[] equivalenceClassesRestriction;
	/**
	 * Set by combineExecutionResults; stays null when no results were gathered, and then no launch
	 * attribute is written.
	 */
	private IFile executionResult;
	
	/**
	 * Launch attribute key under which the full workspace path of the combined result file is
	 * stored.
	 */
	public static final String LAUNCH_ATTRIBUTE_GENERATED_EXECUTION_FILE = "executionResult"; //$NON-NLS-1$
	public static final String EXEC_FILENAME_PROPERTY_KEY = "EXEC_FILENAME_PROPERTY_KEY"; //$NON-NLS-1$
	/**
	 * Limit on one-second polls while the results resource is neither modified nor complete.
	 */
	private static final int MAX_WAIT_FOR_RESOURCE_COMPLETE_ATTEMPTS = 60;
	/**
	 * Limit on one-second waits for a pending save, counted afresh each time the resource is found
	 * modified.
	 */
	private static final int MAX_WAIT_FOR_RESOURCE_SAVE_ATTEMPTS = 60;

	NXTLaunchJob(ILaunch launch) throws CoreException
	{
		super(NXTExecutionCore.getString("NXTHostRunner.jobName")); //$NON-NLS-1$

		ILaunchConfiguration configuration = launch.getLaunchConfiguration();

		this.launch = launch;
		NXTLaunchedElements launchedElements = NXTTestLaunchConfigurationFacade.getLaunchedElements(configuration);
		testSuites = launchedElements.getTestSuites();
		// An empty selection is rejected before any suite is copied.
		if(testSuites.length == 0)
		{
			Log.throwException(NXTExecutionCore.getDefault(), "No Test Suite selected");
		}
		// Each suite is swapped for its private copy, filtered to the selected test cases when a
		// subset was chosen.
		for(int i=0; i<testSuites.length; i++)
		{
			testSuites[i] = createPrivateCopy( testSuites[i], launchedElements.getTestCaseSubset(testSuites[i]));
		}

		equivalenceClassesRestriction = launchedElements.getEquivalenceClassesRestriction();
		resultsContainer = ExecutionHistoryLaunchConfigurationFacade.getExecutionHistoryLocation(configuration);
		if(resultsContainer == null)
		{
			Log.throwException(NXTExecutionCore.getDefault(), "No results location specified");
		}
		resultsName = ExecutionHistoryLaunchConfigurationFacade.getExecutionHistoryName(configuration);
		if(resultsName == null)
		{
			Log.throwException(NXTExecutionCore.getDefault(), "No results name specified");
		}
		overrideExecutionResult = ExecutionHistoryLaunchConfigurationFacade.isExecutionHistoryOverriden(configuration);
		// Example: a name "Run" becomes "Run_" plus fifteen timestamp characters, eight for the
		// date, an underscore and six for the time; the 16 appended characters fit the extra
		// capacity of 20.
		if(!overrideExecutionResult)
		{
			StringBuffer nameBuffer = new StringBuffer(resultsName.length() + 20 );
			nameBuffer.append(resultsName);
			nameBuffer.append('_');
			generateTimestamp(nameBuffer);
			resultsName = nameBuffer.toString();
		}
	}

	/**
	 * Linear search by id, so a distinct object with an equal id counts as a match; an empty array
	 * always yields false.
	 */
	private boolean containsTestCase(TPFTestCase[] testCases, TPFTestCase testCase)
	{
		for (int i = 0; i < testCases.length; i++)
		{
			if(testCases[i].getId().equals(testCase.getId()))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Loads a private copy of the test suite, keeping only the given test cases
	 * when a subset is specified.
	 */
	private TPFTestSuite createPrivateCopy(TPFTestSuite testSuite, TPFTestCase[] testCases)
	{
		IModelPersister	persister = NXTCore.getDefault().createModelPersister();
		TPFTestSuite ts = new TestSuitePersister(persister).loadNXTTestSuiteFromExternalTestSuite( testSuite );
		// A null subset keeps every test case, while an empty subset removes them all because no
		// id can match.
		if(testCases != null)
		{
			// Snapshotting into an array lets the loop read entries while removing them from the
			// live list by index.
			TPFTestCase[] existingTestCases = new TPFTestCase[ts.getTestCases().size()];
			ts.getTestCases().toArray(existingTestCases);
			// Walking backward keeps the indexes of unvisited entries valid after a removal; with
			// cases a, b, c and subset {a, c}, index 2 stays, index 1 is removed and index 0
			// stays.
			for (int i = existingTestCases.length-1 ; i >= 0; i--)
			{
				if(!containsTestCase(testCases, existingTestCases[i] ))
				{
					ts.getTestCases().remove(i);
				}
			}
		}
		return ts;
	}

	public IStatus run(IProgressMonitor monitor)
	{
		NXTSessionProcess	sessionProcess;

		int sessions = testSuites.length;
		
		// Three units per suite, one for the deploy sub-monitor and two worked calls on the normal
		// and null-process paths; two suites give six.
		monitor.beginTask("", sessions * 3 ); //$NON-NLS-1$

		try
		{
			// Any exception from this first handler callback lands in the outer catch and turns
			// into an error status.
			getRunHandler().aboutToRun(launch);

			createTemporaryResultsLocation();
			
			// Labeled so that cancellation noticed inside the wait loop can leave both loops at
			// once; the loop condition also stops before the next suite once cancelled.
			suiteLoop:
			for(int i=0; i<sessions && !monitor.isCanceled(); ++i)
			{
				String sessionName = testSuites[i].getName();
				if(sessionName == null)
				{
					// A suite without a name gets a localized placeholder used in the progress
					// messages.
					sessionName = NXTExecutionCore.getString("NXTExecutionSessionManager.unnamed"); //$NON-NLS-1$
				}
	
				// Cancelling during deployment ends the loop yet still combines results gathered
				// so far, while a CoreException returns an error status at once, with the finally
				// block still cleaning up.
				try
				{
					// run the host process
					getRunHandler().aboutToRun(testSuites[i]);
					sessionProcess = NXTExecutionSessionManager.INSTANCE.deployAndRun(testSuites[i], equivalenceClassesRestriction, launch, temporaryResultsFolder, new SubProgressMonitor(monitor, 1, 4));
				}
				catch(OperationCanceledException e)
				{
					// be done, this is an expected exception
					break;
				}
				catch(CoreException e)
				{
					return new Status(IStatus.ERROR, NXTExecutionCore.getDefault().getBundle().getSymbolicName(), -1, NXTExecutionCore.getString("NXTHostRunner.launchError"), e); //$NON-NLS-1$
				}
	
				// A null process skips waiting and collecting and only advances the progress.
				if(sessionProcess != null)
				{
					DebugPlugin.getDefault().fireDebugEventSet(new DebugEvent[]{new DebugEvent(sessionProcess, DebugEvent.CREATE)});
					monitor.subTask(NXTExecutionCore.getString("NXTLaunchJob.runTask", sessionName)); //$NON-NLS-1$
					
					// Wait for the process to terminate before moving on the the next process
					synchronized(sessionProcess)
					{ 
						// Waits on the process's own monitor, waking on notify or every 2 seconds
						// to recheck termination and cancellation; interrupts are ignored.
						while(!sessionProcess.isTerminated())
						{
							try
							{
								sessionProcess.wait(2000);
							}
							catch(InterruptedException e)
							{
								// just continue
							}
							if(monitor.isCanceled())
							{
								break suiteLoop;
							}
						}
					}
					monitor.worked(1);
				
					// Only a process whose launch succeeded has results to collect.
					if(!sessionProcess.isLaunchFailed())
					{
						monitor.subTask(NXTExecutionCore.getString("NXTLaunchJob.collectResultsTask", sessionName)); //$NON-NLS-1$
						Resource executionResultsResource = sessionProcess.getSession().getExecutionResultsResource();
						if (executionResultsResource != null)
						 {
							try
							{
								// A cancel while waiting for the results to be saved ends the
								// loop; results already added stay for combining.
								this.addExecutionFile(executionResultsResource, monitor);
							}
							catch (OperationCanceledException e)
							{
								break;
							}
						 } else
						 {
							Log.error(NXTExecutionCore.getDefault(), 3515, "Unable to find a data processor for the CTA Process"); //$NON-NLS-1$
						 }

					}
					else
					{
						// Treat a failed launch as progress movement
						monitor.worked(1);
					}
	
					// The session is released whether or not results were collected.
					NXTExecutionSessionManager.INSTANCE.releaseExecutionSession(sessionProcess.getSession());
				}
				else
				{
					monitor.worked(1);
				}
				monitor.worked(1);
				
				// When cancelled here, the handler is not told that this suite completed.
				if( monitor.isCanceled() )
				{
					break;
				}
				// sessionProcess is null here when deployment returned no process.
				getRunHandler().testSuiteRunCompleted(testSuites[i], sessionProcess);
			}
			
			
			// Combine the results
			ResourcesPlugin
			.getWorkspace()
			.run(
					new IWorkspaceRunnable()
					{
						// Runs as one workspace operation with resultsContainer as scheduling
						// rule, so the resource changes made while combining are batched and other
						// writers to that container wait.
						public void run(IProgressMonitor monitor) throws CoreException
						{
							combineExecutionResults();
						}
					}, resultsContainer, 0, new NullProgressMonitor());

			if(executionResult != null)
			{
				launch.setAttribute(LAUNCH_ATTRIBUTE_GENERATED_EXECUTION_FILE, executionResult.getFullPath().toString());
			}

			getRunHandler().runCompleted(launch);
		}
		catch(Throwable e)
		{
			// Any failure, including one from combining or from a handler callback, becomes an
			// error status; the finally block runs before it is returned.
			return new Status(IStatus.ERROR, NXTExecutionCore.getDefault().getBundle().getSymbolicName(), -1, NXTExecutionCore.getString("NXTHostRunner.runError"), e); //$NON-NLS-1$
		}
		finally
		{
			try
			{
				// Cleanup failures are logged rather than thrown, so they cannot replace the
				// status being returned.
				deleteTemporaryResultsLocation();
			}
			catch(Throwable e)
			{
				Log.error(NXTExecutionCore.getDefault(), 3516, "Unable to delete temporary execution folder", e);
			}
			monitor.done();
		}
		return new Status(IStatus.OK, NXTExecutionCore.getDefault().getBundle().getSymbolicName(), IStatus.OK, NXTExecutionCore.getString("NXTHostRunner.success"), null); //$NON-NLS-1$
	}

	/**
	 * Blocks until the resource is complete or the waits run out, then keeps only its
	 * TPFExecutionResult root objects; an OperationCanceledException from the wait propagates to
	 * run().
	 */
	private void addExecutionFile( Resource resource, IProgressMonitor monitor) throws OperationCanceledException
	{
		waitForResourceSave(resource, monitor);
		
		for(Iterator i = resource.getContents().iterator(); i.hasNext();)
		{
			EObject eObject = (EObject)i.next();
			if(eObject instanceof TPFExecutionResult)
			{
				generatedExecutionResults.add(eObject);
			}
		}
	}

	// Waits until the execution recorded in the resource is complete, giving pending saves time to finish.
	private void waitForResourceSave(Resource resource, IProgressMonitor monitor)
	throws OperationCanceledException
	{
		// Modification tracking is required because isModified and the change notification watched
		// below depend on it.
		if(!resource.isTrackingModification())
		{
			throw new IllegalArgumentException("The specified resource does not track modifications");
		}
		int attempts = 0;
		
		// Two phases alternate: while the resource holds unsaved changes it waits for a save,
		// otherwise it sleeps a second and polls again; only the sleeping phase counts toward the
		// limit of 60, about a minute.
		while(!isExecutionComplete(resource) && attempts<MAX_WAIT_FOR_RESOURCE_COMPLETE_ATTEMPTS)
		{
			if(resource.isModified())
			{
				// Wakes the waiter as soon as the resource's isModified flag turns false, that is,
				// once a save has finished.
				AdapterImpl adapter = new AdapterImpl()
				{
					public synchronized void notifyChanged(Notification notification)
					{
						// The feature id is resolved against Resource, cached in resourceClass on
						// first use; the method is synchronized because notifyAll needs the
						// adapter's monitor.
						if(notification.getFeatureID( null == resourceClass ? resourceClass = NXTLaunchJob.classForName("org.eclipse.emf.ecore.resource.Resource") : resourceClass) == Resource.RESOURCE__IS_MODIFIED && notification.getNewBooleanValue() == false)
						{
							notifyAll();
						}
					}
				};
				int internalAttempt = 0;
				// Attached before the loop so that a finished save is reported while waiting.
				resource.eAdapters().add(adapter);
				// Each pass waits up to one second, at most 60 times, leaving early once the
				// resource is saved or the execution is complete.
				while(resource.isModified() && ! isExecutionComplete(resource) && internalAttempt<MAX_WAIT_FOR_RESOURCE_SAVE_ATTEMPTS)
				{
					internalAttempt++;
					synchronized (adapter)
					{
						try
						{
							adapter.wait(1000);
						}
						catch (InterruptedException e)
						{
							// Bored, just continue
						}
						if(monitor.isCanceled())
						{
							throw new OperationCanceledException();
						}
					}
				}
				// Detached again so that repeated modified phases do not stack adapters on the
				// resource.
				resource.eAdapters().remove(adapter);
			}
			else
			{
				attempts++;
				try
				{
					Thread.sleep(1000);
				}
				catch (InterruptedException e)
				{
					// Bored, just continue
				}
				if(monitor.isCanceled())
				{
					throw new OperationCanceledException();
				}
			}
		}
		// Reaching the limit means polling stopped without seeing completion, so a warning is
		// logged and the caller goes on with what the resource holds.
		if(attempts == MAX_WAIT_FOR_RESOURCE_COMPLETE_ATTEMPTS)
		{
			Log.warning(NXTExecutionCore.getDefault(), 0,
				"Timed out while waiting for execution traces to complete. Execution History may be incomplete");
		}
	}

    /**
     * True as soon as any execution result's history ends with a typed STOP event; a history of
     * fewer than two events never counts, even if its only event is STOP.
     */
    private boolean isExecutionComplete(Resource resource)
    {
    	for(Iterator i = resource.getContents().iterator(); i.hasNext();)
    	{
    		EObject eObject= (EObject)i.next();
    		if(eObject instanceof TPFExecutionResult)
    		{
    			TPFExecutionResult result = (TPFExecutionResult)eObject;
    			List executionEvents = result.getExecutionHistory().getExecutionEvents();
    			if(executionEvents.size()>1)
    			{
   					Object lastEvent = executionEvents.get(executionEvents.size()-1);
   					if(lastEvent instanceof TPFTypedEvent)
   					{
   						if(((TPFTypedEvent)lastEvent).getType() == TPFExecutionType.STOP_LITERAL)
   						{
   							return true;
   						}
   					}
    			}
    		}
    	}
    	return false;
    }

	/**
	 * Hands the gathered results to ExecutionUtils and keeps the file it returns; with none
	 * gathered it returns at once and executionResult stays null.
	 */
	protected void combineExecutionResults() throws CoreException
	{
		
		if(generatedExecutionResults.size() == 0)
		{
			return;
		}
		TPFExecutionResult[] combinables = new TPFExecutionResult[generatedExecutionResults.size()];
		generatedExecutionResults.toArray(combinables);
		
		
		executionResult = ExecutionUtils.combineExecutionResultResources(resultsContainer, 
														resultsName, 
														combinables,
														overrideExecutionResult);
	}

	/**
	 * Pads values below 10 with a leading zero: 7 gives "07", 12 gives "12".
	 */
	private void appendTwoDigitsNumber(int number, StringBuffer buffer)
	{
		if(number<10)
		{
			buffer.append('0');
		}
		buffer.append(number);
	}
	
	/**
	 * Appends the year as is, then month, day, an underscore, hour, minute and second; Calendar
	 * months start at 0, hence the +1, so a MONTH value of 2 is written as "03".
	 */
	private void generateTimestamp(StringBuffer buffer)
	{
		Calendar now = Calendar.getInstance();
        buffer.append(now.get(Calendar.YEAR));
        appendTwoDigitsNumber(now.get(Calendar.MONTH) + 1, buffer);
        appendTwoDigitsNumber(now.get(Calendar.DAY_OF_MONTH), buffer);
        buffer.append('_');
        appendTwoDigitsNumber(now.get(Calendar.HOUR_OF_DAY), buffer);
        appendTwoDigitsNumber(now.get(Calendar.MINUTE), buffer);
        appendTwoDigitsNumber(now.get(Calendar.SECOND), buffer);
	}
	
	/**
	 * Reuses the folder when it already exists, otherwise creates it with force and local both
	 * true.
	 */
	private void createTemporaryResultsLocation() throws CoreException
	{
		temporaryResultsFolder = resultsContainer.getFolder(new Path(".cta_exec_results")); //$NON-NLS-1$
		if(! temporaryResultsFolder.exists())
		{
			temporaryResultsFolder.create(true, true, new NullProgressMonitor());
		}
	}
	
	/**
	 * Deletes with force true, taking whatever the sessions wrote into the folder with it.
	 */
	private void deleteTemporaryResultsLocation() throws CoreException
	{
		if(temporaryResultsFolder.exists())
		{
			temporaryResultsFolder.delete(true, new NullProgressMonitor());
		}
	}

	/**
	 * Shared by every job; set through setRunHandler or resolved lazily by getRunHandler.
	 */
	private static IRunHandler runHandler = null;
	public static void setRunHandler(IRunHandler handler)
	{
		runHandler = handler;
	}
	public static IRunHandler getRunHandler()
	{
		// Only the first contribution to the extension point is instantiated, and a failed
		// instantiation is logged; DefaultRunHandler is applied only when the extension point
		// exists, otherwise runHandler keeps its current value.
		if(runHandler == null)
		{
			IExtensionPoint point = Platform.getExtensionRegistry().getExtensionPoint("com.ibm.rational.test.ct.execution.runHandler");
			if(point != null)
			{
				IConfigurationElement[] extensions =point.getConfigurationElements();
				if(extensions.length>0)
				{
					try
					{
						runHandler = (IRunHandler)extensions[0].createExecutableExtension("class");
					}
					catch (CoreException e)
					{
						Log.error(NXTExecutionCore.getDefault(), -1, "Unable to instantiate run handler", e);
					}
				}
				if(runHandler == null)
				{
					runHandler = new DefaultRunHandler();
				}
			}
		}
		return runHandler;
	}
	
	/**
	 * @see org.eclipse.core.runtime.jobs.Job#belongsTo(java.lang.Object)
	 * The job belongs to the family of its launch.
	 */
	public boolean belongsTo(Object family) {
		// Identity comparison, so job manager calls given this launch as family, such as find or
		// cancel, reach this job.
		return family == launch;
	}

	/**
	 * Lazily cached Resource class used by the notification check in waitForResourceSave.
	 */
	static Class resourceClass;
	static Class classForName(final String className)
	{
		try
		{
			// A ClassNotFoundException is rethrown as NoClassDefFoundError, an unchecked error, so
			// callers need no try block.
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}

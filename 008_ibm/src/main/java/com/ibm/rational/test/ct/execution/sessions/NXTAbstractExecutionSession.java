package com.ibm.rational.test.ct.execution.sessions;

import com.ibm.rational.test.ct.core.facade.deployment.DeploymentUtils;
import com.ibm.rational.test.ct.core.facade.stub.IStubHandle;
import com.ibm.rational.test.ct.core.facade.stub.StubFacade;
import com.ibm.rational.test.ct.core.facade.test.TestSuiteUtils;
import com.ibm.rational.test.ct.core.facade.test.TestSuiteValidator;
import com.ibm.rational.test.ct.core.model.behavior.NXTEquivalenceClass;
import com.ibm.rational.test.ct.execution.NXTExecutionCore;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.hyades.execution.core.ExecutionComponentStateChangeEvent;
import org.eclipse.hyades.execution.core.IExecutionComponent;
import org.eclipse.hyades.execution.core.IExecutionComponentStateChangeListener;
import org.eclipse.hyades.execution.core.IExecutor;
import org.eclipse.hyades.execution.harness.IExecutionHarnessDataProcessor;
import org.eclipse.hyades.execution.harness.TestExecutionHarness;
import org.eclipse.hyades.execution.harness.XMLExecutionDataProcessor;
import org.eclipse.hyades.execution.local.ExecutorStub;
import org.eclipse.hyades.internal.execution.local.common.CommandElement;
import org.eclipse.hyades.internal.execution.local.control.Agent;
import org.eclipse.hyades.internal.execution.local.control.AgentListener;
import org.eclipse.hyades.loaders.common.ExecutionContext;
import org.eclipse.hyades.models.common.testprofile.TPFDeployment;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionResult;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;

/**
 * Base class for NXT Execution Session types.
 * 
 * <p>Implements basic functionality common to the different Execution Session types,
 * as well as provides default implementations for some "optional" methods of the INXTExecutionSession
 * interface.</p>
 */
public abstract class NXTAbstractExecutionSession implements INXTExecutionSession {
	/**
	 * The Test Suite for the session.
	 */
	private TPFTestSuite testSuite;
	/**
	 * If set to true, means that the logicaly deployment of the
	 * Test Suite has been retrieved before.
	 */
	private boolean deploymentComputed = false;
	/**
	 * Logical deployment of the Test Suite.
	 * Retrieved on demand from call to getDeployment.
	 */
	private TPFDeployment defaultDeployment;
	/**
	 * A unique ID for the current Execution Session.
	 */
	private String uniqueSessionId;
	/**
	 * A number used to compute unique names for Execution [sub-]Projects.
	 */
	private int nextExecutionProjectSuffix = 0;
	/**
	 * Launch associated to the Execution Session.
	 */
	private ILaunch launch;
	/**
	 * If specified, restricts the application of this Execution to a set of equivalence classes.
	 */
	private NXTEquivalenceClass[] equivalenceClassesRestriction;	
	/**
	 * XML data processor attached to the launched executor.
	 */
	private XMLExecutionDataProcessor dataProcessor;
	/**
	 * Executor stub for Control Agent.
	 */
	protected IExecutor executor;
	/**
	 * Flag local to the session telling wether an end of run was already generated
	 * by the Test Execution Engine for the session.
	 */
	protected boolean endRunNotified = false;
	
	/**
	 * Creates an abstract NXT Execution Session on the specified Test Suite.
	 * @param testSuite Parent Test Suite object.
	 * @param launch The Launch being used by the current Execution.
	 */
	protected NXTAbstractExecutionSession(TPFTestSuite testSuite, ILaunch launch) {
		this.testSuite = testSuite;
		this.launch = launch;
		generateUniqueSessionId();
	}
	
   /**
	* Returns the Test Suite being executed by the current Execution Session.
	* @return the Test Suite contained in the Execution.
	*/
	public TPFTestSuite getTestSuite() {
		return testSuite;
	}

   /**
	* Returns the Logical Deployment used by the Test Suite.
	* This may return <code>null</code> if no deployment could be associated to
	* the Test Suite.
	* @return Logical Deployment used by the Test Suite or <code>null</code>
	*		if no deployment is associated.
	*/
	public TPFDeployment getDeployment() {
		// The flag is set before the lookup so a failed or null lookup is not retried; later calls
		// return the cached result, which may stay null for the life of the session.
		if (!deploymentComputed) {
			deploymentComputed = true;
			try {
				defaultDeployment = DeploymentUtils.getDefaultDeployment(TestSuiteUtils.getTestSuiteResource(testSuite));
			}
			catch (CoreException cEx) {
				// Failure is only logged; callers see a null deployment, and launch turns that
				// into an exception.
				Log.error(NXTExecutionCore.getDefault(), 3537, "Default deployment could not be computed for Test Suite", cEx); //$NON-NLS-1$
			}
		}
		
		return defaultDeployment;
	}
	
   /**
	* Returns the managed Launch.
	* This is set during construction of the object and used by the Execution Session.
	* @return Managed Launch.
	*/
	public ILaunch getLaunch() {
		return launch;
	}
   
   /**
	* Validates the current Execution Session (and its Test Suite) once more before
	* the Test Suite is actually fed to the Test Execution Engine.
	* This check is not required here, so an empty list is returned. 
	* @return A <code>java.util.List</code> instance which contains validation errors 
	* 		blocking <strong>actual</strong> execution of the Test Suite.
	*/
	public List validateBeforeExecution() {
		return new LinkedList();
	}

   /**
	* Allows specific Execution Session types to restrict the Test Suite types which they handle.
	* This is typically used in <code>validateBeforeGeneration</code>.
	* @param type Test Suite type against which validation is requested.
	* @return <code>true</code> if the Test Suite type is handled by the current session
	* 		(and descendants), and <code>false</code> otherwise.
	*/
	protected abstract boolean isValidTestType(String type);

   /**
	* Allows specific Execution Session types to restrict the stub types which they support.
	* This is typically used in <code>validateBeforeGeneration</code>.
	* @param type Stub type against which validation is requested.
	* @return <code>true</code> if the Stub type is supported by the current session
	* 		(and descendants), and <code>false</code> otherwise.
	*/
	protected abstract boolean isValidStubType(String type);
   
	/**
	* Validates the current Execution Session (and its Test Suite) once more before
	* a component model is actually generated.
	* Each blocking error found by the validation is returned as a String in the
	* returned list.
	* @return A <code>java.util.List</code> instance which contains validation errors 
	* 		blocking <strong>actual</strong> execution of the Test Suite.
	*/
	public List validateBeforeGeneration() {
		List result = new LinkedList();
		
		// Registers "undefined" Test Suite types
		if (!isValidTestType(testSuite.getType())) {
			result.add(NXTExecutionCore.getString("NXTAbstractExecutionSession.unhandledTestSuiteType")); //$NON-NLS-1$
			// Returns early because stub and content checks are meaningless for a Test Suite type
			// this session cannot handle.
			return result;
		}

		// Registers "undefined" Stub types, when available		
		IStubHandle[] stubs = StubFacade.getStubs(testSuite);
		for (int i = 0; i < stubs.length; i++) {
			if (!isValidStubType(stubs[i].getType())) {
				result.add(NXTExecutionCore.getString("NXTAbstractExecutionSession.unhandledStub")); //$NON-NLS-1$
				// A single message is reported however many stubs are unsupported.
				break;
			}
		}

		// Simple validation of the Test Suite; only blocking errors are reported
		TestSuiteValidator validator = new TestSuiteValidator(TestSuiteUtils.getTestSuiteResource(testSuite), 6);
		try {
			validator.validate();
			TestSuiteValidator.Diagnostic[] diagnostics = validator.getDiagnostics();
			for (int i = 0; i < diagnostics.length; i++) {
				// Only error diagnostics are treated as blocking; anything lower is
				// ignored here.
				if (diagnostics[i].getSeverity() == IMarker.SEVERITY_ERROR) {
					result.add(diagnostics[i].getMessage());
				}
			}
		} catch (CoreException cEx) {
			// A validation crash is itself reported as a blocking error so generation does not
			// proceed on an unvalidated Test Suite.
			result.add(NXTExecutionCore.getString("NXTAbstractExecutionSession.validationFailed")); //$NON-NLS-1$
			Log.error(NXTExecutionCore.getDefault(), 3538, "Exception when validating Test Suite", cEx); //$NON-NLS-1$
		}
		
		return result;
	}
	
   /**
     * Generates and returns a unique name for an Execution [sub-]Project.
     * <p>The returned name is based on the unique ID for the current Execution Session
     * and is guaranteed to be unique as long as less than MAXINT projects are generated
     * during the current Execution.</p>
     * <p>The execution project names typically start with a '.' (dot) to make them "hidden"
     * in the Workbench resource view.</p>
     * @return Unique name for an execution [sub-]Project.
     */
	protected String generateUniqueExecutionProjectName() {
		// The suffix grows on every call and is shared with the prefixed variant, so names stay
		// distinct within a session even across prefixes; e.g. session id 20240102030405006 gives
		// ".cta_exec_202401020304050060", then "...0061".
		return new StringBuffer(".cta_exec_") //$NON-NLS-1$
			.append(uniqueSessionId)
			.append(nextExecutionProjectSuffix++)
			.toString();
	}

   /**
     * Generates and returns a unique name for an Execution [sub-]Project.
     * <p>This method is very similar to the basic <code>generateUniqueExecutionProjectName</code>,
     * except that the caller provides the prefix of the returned name.</p>
     * @param prefix Prefix to use for the generated name.
     * @return Unique name for an execution [sub-]Project.
     */
	protected String generateUniqueExecutionProjectName(String prefix) {
		return new StringBuffer(prefix)
			.append(uniqueSessionId)
			.append(nextExecutionProjectSuffix++)
			.toString();
	}
	
   /**
     * Appends a two-digits number to a String Buffer.
     * <p>The number is always filled with a leading zero if less than 10.</p>
     * @param nb Number to append.
     * @param buffer String Buffer to append the generated number to.
     */
	private void appendTwoDigitsNumber(int nb, StringBuffer buffer) {
		// Pads single digits only; negative or three-digit values are appended unpadded.
		if (nb < 10) {
			buffer.append('0');
		}
		buffer.append(nb);
	}
	
   /**
     * Appends a three-digits number to a String Buffer.
     * <p>The number is always filled with leading zeros if less than 100.</p>
     * @param nb Number to append.
     * @param buffer String Buffer to append the generated number to.
     */
	private void appendThreeDigitsNumber(int nb, StringBuffer buffer) {
		// Pads to width three, e.g. 7 becomes "007" and 42 becomes "042".
		if (nb < 10) {
			buffer.append("00"); //$NON-NLS-1$
		}
		else
		if (nb < 100) {
			buffer.append('0');
		}
		buffer.append(nb);
	}

	/**
	 * Generates a unique ID which identifies the current Execution Session.
	 * <p>An Execution Session's ID is set at construction time, from the current
	 * date-time formatted as yyyyMMddHHmmssSSS. It is unique as long as sessions
	 * are launched at least 1 millisecond apart.</p>
	 * <p>This method is called on each construction of NXTAbstractExecutionSession.</p>
	 */
	private void generateUniqueSessionId() {
        Calendar calendar = Calendar.getInstance();
        StringBuffer buffer = new StringBuffer(16);
        // The year is appended without padding; the remaining fields are zero-padded so every id
        // has a fixed 17-character layout, e.g. 5 March 2024 09:07:03.045 gives
        // "20240305090703045".
        buffer.append(calendar.get(Calendar.YEAR));
        // Calendar months are zero-based, hence the +1.
        appendTwoDigitsNumber(calendar.get(Calendar.MONTH) + 1, buffer);
        appendTwoDigitsNumber(calendar.get(Calendar.DATE), buffer);
        appendTwoDigitsNumber(calendar.get(Calendar.HOUR_OF_DAY), buffer);
        appendTwoDigitsNumber(calendar.get(Calendar.MINUTE), buffer);
        appendTwoDigitsNumber(calendar.get(Calendar.SECOND), buffer);
        appendThreeDigitsNumber(calendar.get(Calendar.MILLISECOND), buffer);

        uniqueSessionId = buffer.toString();
	}
	
	/**
	 * Returns the unique ID of the current Execution Session, built from the
	 * date-time at which the session was created.
	 * @return Unique Session ID.
	 */
	public String getUniqueSessionId() {
		return uniqueSessionId;
	}

	/**
	 * Returns the eventual execution restriction of a given Execution Session. This
	 * restriction is expressed as a list of equivalence class instances:
	 * this is used when NXT is requested to apply execution on subsets of Test
	 * Data tables rows.
	 * @return List of Equivalence Class instances or null if the Execution Session
	 * 		is not restricted to a subset of the global data table rows.
	 */
	public NXTEquivalenceClass[] getEquivalenceClassesRestriction() {
		return equivalenceClassesRestriction;
	}
	
	/**
	 * Sets the eventual execution restriction of the Execution Session by setting
	 * a list of equivalence classes to be used during execution.
	 * @param set List of Equivalence Class instances or null if the Execution Session
	 * 		is not restricted to a subset of the global data table rows.
	 */
	public void setEquivalenceClassesRestriction(NXTEquivalenceClass[] set) {
		equivalenceClassesRestriction = set;
	}

	/**
	 * Tells the Test Execution Engine to launch the execution of the Test Suite
	 * contained in the Execution Session.
	 * <p>An error is returned if:
	 * <ul>
	 *     <li>launching the engine itself threw an error or reported a problem</li>
	 *     <li>no Executor could be launched</li>
	 *     <li>no Control Agent is available for the Executor</li>
	 * </ul>
	 * </p>
	 * @param profileRun If <code>true</code>, the Test Suite is launched with Profiling enabled.
	 * 		Otherwise the Test Suite is launched with profiling disabled.
	 * @param debugRun If <code>true</code>, the Test Suite is launched with Debugging enabled.
	 * 		Otherwise the Test Suite is launched with debugging disabled.
	 * @param destLocation IContainer (Project, Folder) object which is to contain all 
	 * 		generated result information for the execution.
	 * @param monitor Progress monitor for the execution.
	 * @return <code>null</code> if the Test Suite has been successfully launched, and the error message otherwise.
	 * @exception CoreException if no deployment is available for the Test Suite 
	 */
	public String launch(boolean profileRun, boolean debugRun, IContainer destLocation, IProgressMonitor monitor) throws CoreException {
		// One monitor step for the launch itself plus one each for profiling and debugging, e.g.
		// both flags give 3 steps; only one step is actually reported below.
		int launchSteps = 1; // Test Suite launch
		if (profileRun)
			++launchSteps;
		if (debugRun)
			++launchSteps;
		monitor.beginTask(NXTExecutionCore.getString("NXTExecutionSessionManager.launchTestTask"), launchSteps); //$NON-NLS-1$
		try {
			TestExecutionHarness tHarness = new TestExecutionHarness();
            
			String categoryId = testSuite.getType();
			// Profiling takes precedence: when both flags are set the category gets only the
			// ".profile" suffix.
			if (profileRun)
				categoryId += ".profile"; //$NON-NLS-1$
			else
			if (debugRun)
				categoryId += ".debug"; //$NON-NLS-1$
			TPFDeployment deployment = getDeployment();
			if (deployment == null)
				Log.throwException(NXTExecutionCore.getDefault(),"null Deployment returned by the Execution Session"); // TODO i18n... //$NON-NLS-1$
			ArrayList dataProcessorClassNames = new ArrayList();
			dataProcessorClassNames.add("org.eclipse.hyades.execution.harness.XMLExecutionDataProcessor"); //$NON-NLS-1$
			// Default RAC port, kept if the preference lookup fails or the key is absent.
			String racPortNumber = "10002"; //$NON-NLS-1$
			try {
				IEclipsePreferences testUIPreferencesNode = (IEclipsePreferences) Platform.getPreferencesService().getRootNode().node("instance").node("org.eclipse.hyades.test.ui"); //$NON-NLS-1$ //$NON-NLS-2$
				racPortNumber = testUIPreferencesNode.get("localhost_port", "10002"); //$NON-NLS-1$ //$NON-NLS-2$
			} catch (Throwable t) {
				Log.error(NXTExecutionCore.getDefault(), 3539, "Unable to retrieve RAC port from hyades.test.ui preferences. Default port 10002 is used.", t); //$NON-NLS-1$
			}
			StringBuffer errorMessageBuffer = new StringBuffer();
			try {
				String resultsName = getResultsName();
				this.executor = tHarness.launchTest(testSuite, testSuite, categoryId, deployment, racPortNumber, destLocation.getFullPath().toString(), resultsName, false, dataProcessorClassNames, errorMessageBuffer);
				// An error text from the harness takes precedence over a returned executor.
				if (errorMessageBuffer.length() > 0)
					return errorMessageBuffer.toString();
				if (this.executor == null)
					return NXTExecutionCore.getString("NXTAbstractExecutionSession.noExecutor"); //$NON-NLS-1$
				monitor.worked(1);
				
				ExecutorStub executorStub = (ExecutorStub)this.executor;
                // Only the first data processor is inspected, and only one list entry (the XML
                // processor class name) is passed to launchTest above; if it is not an
                // XMLExecutionDataProcessor, dataProcessor keeps its previous value, which is null
                // on a first launch.
                final IExecutionHarnessDataProcessor eProcessor = (IExecutionHarnessDataProcessor)executorStub.getDataProcessors()[0];
                if (eProcessor instanceof XMLExecutionDataProcessor)
                	dataProcessor = (XMLExecutionDataProcessor)eProcessor;
				// dataProcessor is dereferenced here, so a non-XML first data processor leads to
				// an exception that is caught below and returned as a harness error message.
				if (dataProcessor.getControlAgent() == null)
					return NXTExecutionCore.getString("NXTAbstractExecutionSession.noControlAgent"); //$NON-NLS-1$
				// Listeners must be attached before deciding who emits "endRun": if the executor
				// is already dead no listener will ever fire, so the session must notify the
				// manager itself or launched components would never be cleaned up.
				boolean endRunNotificationWillBeGenerated = setupExecutorStateMonitoring(executorStub, dataProcessor);
				if (!endRunNotificationWillBeGenerated) {
					// The executor is already dead: generates the "endRun" event ourselves
					// so that all launched components are cleaned up.
					NXTExecutionSessionManager.INSTANCE.onEndRun(this);
				}
				return null;
			} catch (Throwable t) {
				Log.error(NXTExecutionCore.getDefault(), 3541, "Exception in Test Execution Harness", t); //$NON-NLS-1$
				return new StringBuffer(NXTExecutionCore.getString("NXTExecutionSessionManager.testHarnessException")).append(t.getClass().getName()).append(": ").append(t.getLocalizedMessage()).toString(); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		finally {
			// Always closes the monitor, including on early returns and thrown exceptions.
			monitor.done();
		}
	}

	/**
	 * Installs "endRun" event detectors on the specified Executor and on the Control
	 * Agent of the specified Data Processor.
	 * The event detectors used are specific for this Execution Session, which allows
	 * us to determine which is the Execution Session involved when the "endRun" event
	 * is signalled. The NXTAbstractExecutionSession.endRunNotified flag ensures the
	 * "endRun" event is only notified once per session.
	 * @param executorStub Executor to monitor.
     * @param perSessionDataProcessor Data Processor whose Control Agent is monitored.
     * @return <code>true</code> if we were able to attach the "endRun" event detection
     * 		mechanism on the specified Executor and Control Agent, and
     * 		<code>false</code> if the Executor was already dead as we tried to install
     * 		the event mechanism.
	 */
	private boolean setupExecutorStateMonitoring(ExecutorStub executorStub
                                             , final IExecutionHarnessDataProcessor perSessionDataProcessor
	) {
        if (executorStub.getState() == IExecutionComponent.DEAD)
        	return false;
        
        class NXTAgentListener implements AgentListener, IExecutionComponentStateChangeListener {
        	public void agentActive(Agent agent) { }

        	public void agentInactive(Agent agent) {
				// Both the Control Agent and the Executor can report the end of the same run; the
				// shared endRunNotified flag makes the manager see onEndRun exactly once per
				// session, whichever arrives first.
				if (!endRunNotified) {
					endRunNotified = true;
					NXTExecutionSessionManager.INSTANCE.onEndRun(NXTAbstractExecutionSession.this);
				}
        	}

        	public void error(Agent agent, String message, String stackTrace) {
        		System.out.println("Error from tester agent: id=" + message + ", " + stackTrace); //$NON-NLS-1$ //$NON-NLS-2$
        	}

        	public void handleCommand(Agent agent, CommandElement command) { }

        	public void stateChanged(ExecutionComponentStateChangeEvent event) {
        		// The dead state is the same one tested before the listeners are installed.
        		if (event.getState() == IExecutionComponent.DEAD && !endRunNotified) {
					endRunNotified = true;
					NXTExecutionSessionManager.INSTANCE.onEndRun(NXTAbstractExecutionSession.this);
				}
        	}
        };
        // Two separate listener instances are registered, but they share state only through the
        // enclosing session's endRunNotified field, so duplicate notifications are still
        // suppressed.
        executorStub.addExecutionComponentStateChangeListener(new NXTAgentListener());
        perSessionDataProcessor.getControlAgent().addAgentListener(new NXTAgentListener());
        
        return true;
	}
	
	/**
	 * A test can be killed if all the following items are available:
	 * <ol>
	 * 		<li>the current Execution Session contains a valid Executor instance.
	 * 			If not, this means that the test was not launched, or the test
	 * 			launch failed</li>
	 * 		<li>the end of run has not yet been notified for the current
	 * 			Execution Session.</li>
	 * 		<li>the current Execution Session has an execution result.</li>
	 * </ol>
	 * @return <code>true</code> if the Execution Session can be killed.
	 */
	public boolean canKill() {
		// Requires a result to exist because stopping the test needs the execution result.
		return executor != null && !endRunNotified && getExecutionResult() != null;
	}
	
	/**
	 * If the Executor has been found, tells the Execution Engine to stop the execution
	 * of the Test Case.
	 * @exception CoreException if the Execution Engine could not terminate the Test Case.
	 */
	public void kill() throws CoreException {
		// Nothing to stop once the end of run has been seen.
		if (endRunNotified)
			return;
		TPFExecutionResult uselessParam = getExecutionResult();
		if (executor != null && uselessParam != null) {
			TestExecutionHarness tHarness = new TestExecutionHarness();
			String errorNotCanceled = tHarness.stopTest(executor, getExecutionResult());
			if (errorNotCanceled != null && errorNotCanceled.length() > 0) {
				Log.throwException(NXTExecutionCore.getDefault(),new StringBuffer("Unable to stop Test for the following reason: ").append(errorNotCanceled).toString()); //$NON-NLS-1$
			}
		}
	}

	/**
	 * Returns the EMF Resource which contains the generated TPFExecutionResult
	 * instance, as found in the context of the data processor.
	 * @return A Resource under which is stored the generated TPFExecutionResult instance
	 * 		which describes results for the current execution, or <code>null</code>.
	 */
	public Resource getExecutionResultsResource() {
		if (dataProcessor != null) {
			// The result Resource is found through the data processor's context, so it is null
			// until a launch has set dataProcessor.
			ExecutionContext logicalExecutionContext = (ExecutionContext)dataProcessor.getContext().getCustomData().get(ExecutionContext.root);
			if (logicalExecutionContext != null)
				return logicalExecutionContext.getResource();
		}
		return null;
	}
	
	/**
	 * Returns the first TPFExecutionResult instance found in the execution results Resource.
	 * @return The execution result, or <code>null</code> if none is available.
	 */
	private TPFExecutionResult getExecutionResult() {
		Resource res = getExecutionResultsResource();
		if (res != null) {
			// Returns the first TPFExecutionResult among the top-level contents; others are
			// ignored.
			for (Iterator i = res.getContents().iterator(); i.hasNext(); ) {
				Object entry = i.next();
				if (entry instanceof TPFExecutionResult)
					return (TPFExecutionResult)entry;
			}
		}
		return null;
	}

	/**
	 * Computes and returns the Results Name for the current Execution Session,
	 * based on the name of the Test Suite.
	 * @return Results Name (folder to store TPF artifacts) for the current session.
	 */
	private String getResultsName() {
		String nameBase = testSuite.getName();
		// Falls back to a localized placeholder name so the results folder always gets a name.
		if (nameBase == null)
			nameBase = NXTExecutionCore.getString("NXTExecutionSessionManager.unnamedTestSuite"); //$NON-NLS-1$
		return MessageFormat.format(NXTExecutionCore.getString("NXTExecutionSessionManager.executionName"), nameBase); //$NON-NLS-1$
	}
}

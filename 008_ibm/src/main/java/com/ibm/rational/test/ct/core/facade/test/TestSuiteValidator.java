/*
 * Validates one test suite file against its model, its Java behavior and its default deployment,
 * and gathers the results as diagnostics in memory. validate() clears the list, refreshes and
 * loads the suite, then runs the Java behavior, test case and deployment checks in that order.
 * Each check reads the problems filter bitmask to decide which categories it may report.
 * saveMarkers() replaces the file's markers with the current diagnostics, loadFromMarkers()
 * rebuilds diagnostics from stored markers, and getDiagnostics() returns an array snapshot. The
 * list is instance state that all these calls share, tied to the one file given to the
 * constructor.
 */
package com.ibm.rational.test.ct.core.facade.test;

import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.facade.deployment.DeploymentFacade;
import com.ibm.rational.test.ct.core.facade.deployment.DeploymentUtils;
import com.ibm.rational.test.ct.core.facade.deployment.EARLocationFacade;
import com.ibm.rational.test.ct.core.facade.deployment.WorkbenchLocationFacade;
import com.ibm.rational.test.ct.core.model.behavior.BehaviorUtils;
import com.ibm.rational.test.ct.infrastructure.java.util.JavaModelHelper;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.hyades.models.common.configuration.CFGArtifact;
import org.eclipse.hyades.models.common.configuration.CFGArtifactLocationPair;
import org.eclipse.hyades.models.common.configuration.CFGLocation;
import org.eclipse.hyades.models.common.configuration.CFGMachineConstraint;
import org.eclipse.hyades.models.common.configuration.util.ConfigurationUtil;
import org.eclipse.hyades.models.common.testprofile.TPFDeployment;
import org.eclipse.hyades.models.common.testprofile.TPFTestCase;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;

public class TestSuiteValidator
{
	public final static String NXT_TEST_SUITE_MARKER = "com.ibm.rational.test.ct.core.testSuiteMarker"; //$NON-NLS-1$
	
	public final static String NXT_TEST_SUITE_EXEC_MARKER = "com.ibm.rational.test.ct.core.testSuiteMarker"; //$NON-NLS-1$
	
	/**
	 * Bit flags that are combined into the constructor's problemsFilter: 0x6 enables both
	 * categories and 0x2 enables only model checks. Each diagnostic carries one of them as its
	 * category.
	 */
	public final static int     PROBLEM_CATEGORY_MODEL     = 0x2; 
	public final static int     PROBLEM_CATEGORY_EXECUTION = 0x4;
	
	/**
	 * Holds one problem; severity uses the IMarker severity constants and category one of the
	 * PROBLEM_CATEGORY flags. The constructor is protected, so instances come from this class,
	 * subclasses or the package.
	 */
	public static class Diagnostic
	{
		private String message_;
		private int    severity_;
		private int    category_;
		
		protected Diagnostic(String message, int severity, int category)
		{
			message_  = message;
			severity_ = severity;
			category_ = category;
		}
		
		public String getMessage()
		{
			return message_;
		}
		
		public int getSeverity()
		{
			return severity_;
		}
		
		public int getCategory()
		{
			return category_;
		}
	}
	
	private IFile testSuiteResource_;
	private int problemsFilter_;
	
	/**
	 * Ordered list of Diagnostic objects, filled by validate() or loadFromMarkers() and read by
	 * saveMarkers() and getDiagnostics().
	 */
	private List diagnostics_ = new LinkedList();
	
	public TestSuiteValidator(IFile testSuiteResource, int problemsFilter)
	{
		testSuiteResource_ = testSuiteResource;
		problemsFilter_    = problemsFilter;
	}
	
	/**
	 * True when the model bit is set: a filter of 0x4 gives 0x4 & 0x2 = 0, so model checks are
	 * skipped.
	 */
	private boolean computeModelsProblems()
	{
		return (problemsFilter_ & PROBLEM_CATEGORY_MODEL) > 0;
	}
	
	private boolean computeExecutionProblems()
	{
		return (problemsFilter_ & PROBLEM_CATEGORY_EXECUTION) > 0;
	}
	
	/**
	 * Reads only markers on the file itself (depth zero) of this type or its subtypes and returns
	 * true at the first one with error severity; a marker with no severity attribute is read as
	 * info and never counts.
	 */
	private boolean hasTestDataTableErrors(IFile javaBehavior)
	throws CoreException
	{
		IMarker [] markers = javaBehavior.findMarkers("com.ibm.rational.test.ct.core.svmarker",true,IResource.DEPTH_ZERO); //$NON-NLS-1$
		for (int i = 0; i < markers.length; i++)
			if (markers[i].getAttribute(IMarker.SEVERITY , IMarker.SEVERITY_INFO) == IMarker.SEVERITY_ERROR)
				return true;
		
		return false;
	}
	
	/**
	 * A missing or non-script behavior is a model problem; otherwise the compile and test data
	 * table checks run only when execution problems are enabled.
	 */
	private void validateJavaBehavior(TPFTestSuite testSuite)
	{
		IFile javaBehavior = TestSuiteFacade.getJavaBehavior(testSuite);
		if (javaBehavior != null && BehaviorUtils.isTestScript(javaBehavior)) 
		{
			if (computeExecutionProblems()) {
				try 
				{
					if (JavaModelHelper.hasCompilationErrors(javaBehavior))
						addTestSuiteProblem(NXTCore.getString("TestSuiteValidator.nonCompilingJavaBehavior"), IMarker.SEVERITY_ERROR, PROBLEM_CATEGORY_EXECUTION);

					if (hasTestDataTableErrors(javaBehavior))
						addTestSuiteProblem(NXTCore.getString("TestSuiteValidator.tdtErrors"), IMarker.SEVERITY_ERROR, PROBLEM_CATEGORY_EXECUTION);
				}
				catch (Exception e)
				{
					// A failure in either check is reported as a single execution error and
					// logged, and the return ends this check.
					addTestSuiteProblem(NXTCore.getString("TestSuiteValidator.unableToComputeJavaBehaviorState"), IMarker.SEVERITY_ERROR, PROBLEM_CATEGORY_EXECUTION); //$NON-NLS-1$
					Log.error(NXTCore.getDefault(), 41 ,"Unhandled exception during validation",e);
					return;
				}
			}
		}
		else 
		{
			if (computeModelsProblems())
				addTestSuiteProblem(NXTCore.getString("TestSuiteValidator.invalidJavaBehavior"), IMarker.SEVERITY_ERROR, PROBLEM_CATEGORY_MODEL);
		}
	}
	
	private void validateTestCases(TPFTestSuite testSuite)
	{
		List testCases = testSuite.getTestCases();
		
		// checks only if execution pbs are on and test case number is 0.
		if (computeExecutionProblems() && testCases.size() == 0)
			addTestSuiteProblem(NXTCore.getString("TestSuiteValidator.noTestCases"), IMarker.SEVERITY_ERROR, PROBLEM_CATEGORY_EXECUTION);
		
		// Each test case is resolved to its Java method; a null method means a model error that
		// names that test case.
		Iterator i = testCases.iterator();
		while (i.hasNext()) 
		{
			TPFTestCase tpftc = (TPFTestCase)i.next();

			try 
			{
				org.eclipse.jdt.core.IMethod javaBehavior = TestCaseFacade.getJavaBehavior(tpftc);
				
				if (javaBehavior == null) { // no behavior
					if (computeModelsProblems())
						addTestSuiteProblem(NXTCore.getString("TestSuiteValidator.testCaseWithoutBehavior", tpftc.getName()), IMarker.SEVERITY_ERROR, PROBLEM_CATEGORY_MODEL); //$NON-NLS-1$
				}
			}
			catch (CoreException e)
			{
				// A CoreException stops the loop, so the test cases after the failing one go
				// unchecked; the error is added only when execution problems are enabled, but the
				// log entry is written either way.
				if (computeExecutionProblems())
					addTestSuiteProblem("Unable to compute Test Case Behavior", IMarker.SEVERITY_ERROR, PROBLEM_CATEGORY_EXECUTION); //$NON-NLS-1$
				Log.error(NXTCore.getDefault(), 42 ,"Unhandled exception during validation",e);
				return;
			}
		}
	}
	
	/**
	 * Runs only for model problems. A missing deployment is a warning rather than an error.
	 * Otherwise the checks step down a chain: the suite's artifact/location pair, then its
	 * location, then that the location is a machine constraint with a hostname, and a missing pair
	 * or location ends the chain at that step.
	 */
	private void validateDeployment(TPFDeployment deployment, TPFTestSuite testSuite)
	{
		if (computeModelsProblems())
		{
			if (deployment == null)
				addTestSuiteProblem(NXTCore.getString("TestSuiteValidator.noDefaultDeployment"), IMarker.SEVERITY_WARNING, PROBLEM_CATEGORY_MODEL);
			else {
				
				CFGArtifactLocationPair ewfPair = ConfigurationUtil.searchPairWithTestAsset(testSuite, deployment);
				
				if (ewfPair == null)
					addTestSuiteProblem(NXTCore.getString("TestSuiteValidator.noTestSuiteArtifact"), IMarker.SEVERITY_ERROR, PROBLEM_CATEGORY_MODEL);
				else
				{
					CFGLocation location = ewfPair.getLocation();
					
					if (location == null)
						addTestSuiteProblem(NXTCore.getString("TestSuiteValidator.testSuiteArtifactWithoutLocation"), IMarker.SEVERITY_ERROR, PROBLEM_CATEGORY_MODEL);
					else
					{
						if (!(location instanceof CFGMachineConstraint))
							addTestSuiteProblem(NXTCore.getString("TestSuiteValidator.wrongLocationType"), IMarker.SEVERITY_ERROR, PROBLEM_CATEGORY_MODEL);
						else
							if (((CFGMachineConstraint)location).getHostname() == null)
								addTestSuiteProblem(NXTCore.getString("TestSuiteValidator.incompleteLocation"), IMarker.SEVERITY_ERROR, PROBLEM_CATEGORY_MODEL);
						
						// The plugin or J2EE check runs whenever a location exists, even if the
						// type or hostname check above failed; a suite of neither kind gets no
						// extra check.
						if (TestSuiteFacade.isPluginTestSuite(testSuite))
							validatePluginDeployment(deployment);
						else
						if (TestSuiteFacade.isJ2EETestSuite(testSuite))
							validateJ2EEDeployment(deployment);
					}
				}
			}
		}
	}
	
	/**
	 * Reports an error when the plugin artifact's location in the deployment is not a workbench
	 * location.
	 */
	private void validatePluginDeployment(TPFDeployment deployment)
	{
		CFGArtifact plugin = DeploymentFacade.getPluginArtifact(deployment);

		CFGLocation location = DeploymentFacade.getLocationForArtifact(deployment, plugin);
	 	
		if (!WorkbenchLocationFacade.isWorkbenchLocation(location))
			addTestSuiteProblem(
				"A deployment for a Plugin Test Suite must associates the Test Suite artifact to a Workbench Location", //$NON-NLS-1$
				IMarker.SEVERITY_ERROR, 
				PROBLEM_CATEGORY_MODEL
			);
	}
	
	/**
	 * The EAR name and the server configuration are checked separately, so one call can add two
	 * errors; an empty string counts as missing.
	 */
	private void validateJ2EEDeployment(TPFDeployment deployment)
	{
		CFGArtifact j2eeArtifact = DeploymentFacade.getRemoteJ2EEArtifact(deployment);
		CFGLocation location     = DeploymentFacade.getLocationForArtifact(deployment, j2eeArtifact);
 
		String earName   = EARLocationFacade.getEARLocationEarName(location);
		String appServer = EARLocationFacade.getEARLocationServerConf(location);
		
		if (earName.equals(""))
		{
			addTestSuiteProblem(
				"Missing EAR name in J2EE Test Suite.", //$NON-NLS-1$
				IMarker.SEVERITY_ERROR, 
				PROBLEM_CATEGORY_MODEL
			);
		}
		
		if (appServer.equals(""))
		{
			addTestSuiteProblem(
				"Missing Application Server name in J2EE Test Suite.", //$NON-NLS-1$
				IMarker.SEVERITY_ERROR, 
				PROBLEM_CATEGORY_MODEL
			);
		}
	}

	private void addTestSuiteProblem(String message, int severity, int category)
	{
		diagnostics_.add(new Diagnostic(message, severity, category));
	}
	
	/**
	 * Rebuilds a diagnostic from a stored marker; an absent message becomes empty text and an
	 * absent severity becomes info. Markers hold no category, so every reloaded diagnostic is
	 * tagged as a model problem.
	 */
	private void addProblem(IMarker marker)
	{
		String message  = marker.getAttribute(IMarker.MESSAGE, ""); //$NON-NLS-1$
		int    severity = marker.getAttribute(IMarker.SEVERITY, IMarker.SEVERITY_INFO);
		diagnostics_.add(new Diagnostic(message, severity, PROBLEM_CATEGORY_MODEL));
	}
	
	//
	//		Markers operations
	//
	
	public void loadFromMarkers()
	throws CoreException
	{
		// Reads only markers directly on the suite file with exactly this type, not its subtypes,
		// and appends them without clearing, so calling this after validate() or calling it twice
		// adds to the existing list.
		IMarker [] markers = testSuiteResource_.findMarkers(NXT_TEST_SUITE_MARKER, false, IResource.DEPTH_ZERO);
		
		for (int i = 0; i < markers.length; i++) 
			addProblem(markers[i]);
	}
	
	private void cleanMarkers()
	throws CoreException
	{
		// Deletes the same set of markers that loadFromMarkers() reads, so saveMarkers() replaces
		// markers instead of adding to them.
		IMarker [] markers = testSuiteResource_.findMarkers(NXT_TEST_SUITE_MARKER, false, IResource.DEPTH_ZERO);
			
		for (int i = 0; i < markers.length; i++) 
			markers[i].delete();
	}
	
	private void addMarker(Diagnostic diagnostic)
	throws CoreException
	{
		// Writes only the message and severity; the category is kept in the Diagnostic alone.
		IMarker marker = testSuiteResource_.createMarker(NXT_TEST_SUITE_MARKER);
		marker.setAttribute(IMarker.MESSAGE, diagnostic.getMessage());
		marker.setAttribute(IMarker.SEVERITY, diagnostic.getSeverity());
	}
	
	public void saveMarkers()
	throws CoreException
	{
		// Cleaning first keeps the file's markers equal to the current list; with an empty list
		// the file ends with no markers of this type.
		cleanMarkers();
		
		Iterator i = diagnostics_.iterator();
		while (i.hasNext()) 
			addMarker((Diagnostic)i.next());
	}
	
	//
	//		Core operation
	//
	
	public void validate()
	throws CoreException
	{
		// Starting from an empty list means each call reports only what this run finds.
		diagnostics_.clear();
		
		// Update the resource before loading model
		NXTCore.getDefault().getDefaultModelPersister().updateRegisteredResource(testSuiteResource_);
		
		TPFTestSuite testSuite = TestSuiteUtils.loadNXTTestSuite(testSuiteResource_);
		
		validateJavaBehavior(testSuite);
		validateTestCases(testSuite);
		
		// -----------------------------------------------/
		// DEPLOYMENT
		// -----------------------------------------------/
		
		TPFDeployment deployment = null;
		// The deployment is refreshed and loaded only when a potential default deployment file
		// exists; otherwise it stays null and validateDeployment reports the missing-deployment
		// warning.
		IFile deploymentFile = DeploymentUtils.getPotentialDefaultDeploymentResource(testSuiteResource_);
		if (deploymentFile != null) {
			
			// Update the deployment resource before loading it
			NXTCore.getDefault().getDefaultModelPersister().updateRegisteredResource(deploymentFile);
			
			deployment = DeploymentUtils.getDefaultDeployment(testSuiteResource_);
		}
		
		validateDeployment(deployment, testSuite);
	}
	
	public Diagnostic [] getDiagnostics()
	{
		// Copies the list into a new array of matching size, so later validate() calls do not
		// change an array already returned.
		Diagnostic[] result = new Diagnostic[diagnostics_.size()];
		return (Diagnostic[])(diagnostics_.toArray(result));
	}
}

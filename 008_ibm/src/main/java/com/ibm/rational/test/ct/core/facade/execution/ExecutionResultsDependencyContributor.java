package com.ibm.rational.test.ct.core.facade.execution;

import com.ibm.rational.test.ct.core.builder.IDependencyContributor;
import com.ibm.rational.test.ct.core.dependency.IEditableDependencyRegistry;
import com.ibm.rational.test.ct.core.dependency.elements.FileWorkspaceElement;
import com.ibm.rational.test.ct.core.dependency.elements.IWorkspaceElement;
import com.ibm.rational.test.ct.core.facade.test.TestSuiteUtils;

import org.eclipse.core.resources.IFile;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;

/**
 * Dependency Contributor for NeXT Test Execution results file (*.exc).
 * <p>
 * Dependency registered: each TestSuite whose results are contained in this .exc file.
 */
public class ExecutionResultsDependencyContributor implements IDependencyContributor
{
	/** Dependency type name */
	public static final String EXECUTION_RESULTS_TEST_SUITE_DEPENDENCY_TYPE = "exc"; //$NON-NLS-1$
	
	public void computeDependencies(IEditableDependencyRegistry dependencyRegistry, IFile file, int eventType)
	{
		// The .exc file is the dependent element for every test suite dependency registered below.
		IWorkspaceElement relativeTo = getExecutionWorkspaceElement(file);
		switch(eventType)
		{
		// Event codes: 0 means added, 1 means changed and 2 means removed, as the handling of each
		// case shows.
		case 0:
		case 1:
			// on event 1 the previously registered dependencies are dropped before re-registering
			if(eventType == 1)
				dependencyRegistry.removeDependentElement(relativeTo, EXECUTION_RESULTS_TEST_SUITE_DEPENDENCY_TYPE);
			// Each suite found in the file becomes one dependency; a suite with no containing file
			// yields a null target element.
			NXTTestSuiteEventInfo[] infos = ExecutionUtils.loadExecutionFile(file);
			for(int i = 0; i < infos.length; i++)
			{
				dependencyRegistry.addDependency(
					relativeTo, 
					getTestSuiteWorkspaceElement(infos[i].getTestSuite()), 
					EXECUTION_RESULTS_TEST_SUITE_DEPENDENCY_TYPE);
			}
			break;
			
		case 2:
			// On removal only the old entries are dropped and the file is not read, since it may
			// no longer exist.
			dependencyRegistry.removeDependentElement(relativeTo, EXECUTION_RESULTS_TEST_SUITE_DEPENDENCY_TYPE);
			break;
		}
	}
	
	/**
	 * @param exc execution results file
	 * @return Workspace Element for the execution results file
	 */
	public static IWorkspaceElement getExecutionWorkspaceElement(IFile exc)
	{
		return new FileWorkspaceElement(exc);
	}
	
	/**
	 * @param testSuite the test suite
	 * @return Workspace Element for its containing IFile, or null if it has none
	 */
	public static IWorkspaceElement getTestSuiteWorkspaceElement(TPFTestSuite testSuite)
	{
		// Returns null when the test suite is not stored in a workspace file.
		IFile resource = TestSuiteUtils.getTestSuiteResource(testSuite);
		if(resource != null)
		{
			return new FileWorkspaceElement(resource);
		}
		return null;
	}
}

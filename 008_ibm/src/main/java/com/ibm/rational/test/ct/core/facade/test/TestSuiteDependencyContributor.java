/*
 * Records in a dependency registry what a test suite file depends on: its Java behavior file under
 * type "tsb", and each stub resource with a testcomponent extension under type "tss".
 * computeDependencies keys both kinds on a FileWorkspaceElement wrapping the suite file and
 * chooses its action by build kind. Kinds 0 and 1 load the suite and add dependencies, kind 1 also
 * replacing stale entries, kind 2 drops both types, and any other kind does nothing. A suite that
 * fails to load is logged and leaves the registry untouched.
 */
package com.ibm.rational.test.ct.core.facade.test;

import com.ibm.rational.test.ct.core.ModelException;
import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.builder.IDependencyContributor;
import com.ibm.rational.test.ct.core.dependency.IEditableDependencyRegistry;
import com.ibm.rational.test.ct.core.dependency.elements.FileWorkspaceElement;
import com.ibm.rational.test.ct.core.dependency.elements.IWorkspaceElement;
import com.ibm.rational.test.ct.core.facade.stub.IStubHandle;
import com.ibm.rational.test.ct.core.facade.stub.StubFacade;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import org.eclipse.core.resources.IFile;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;

/**
 * Test Suite Dependency contributor
 * 
 * Computes the following dependencies:
 * 1. Dependency from a test suite to its test suite behavior impl 
 * 2. Dependency from a test suite to the files the test suite stubs
 * point to.
 */
public class TestSuiteDependencyContributor implements IDependencyContributor
{
    /**
     * Separate type keys let each dependency kind be removed without disturbing the other.
     */
    public static final String TESTSUITE_BEHAVIOR_DEPENDENCY_TYPE = "tsb";
	public static final String TESTSUITE_STUB_DEPENDENCY_TYPE = "tss";

    public TestSuiteDependencyContributor( )
    {
    }

	public void computeDependencies(IEditableDependencyRegistry dependencyRegistry, IFile file, int buildKind)
    {
		// Built before the switch because every branch keys registry entries on this element.
		IWorkspaceElement element = getTestSuiteWorkspaceElement(file);

    	switch(buildKind)
    	{
    		// Kind 0 only adds entries; kind 1 passes true to both helpers so existing entries are
    		// reconciled.
    		case 0:
    			// fall through
    		case 1:
    		
    			try
    			{
    				TPFTestSuite testSuite = TestSuiteUtils.loadNXTTestSuite(file);
					computeBehaviorDependency(dependencyRegistry, element, testSuite, buildKind == 1);
					computeStubsDependencies(dependencyRegistry, element, testSuite, buildKind == 1);
    			}
				catch (ModelException exc)
				{
					// Neither dependency type is changed on failure, so entries from an earlier
					// build stay in place.
					Log.error(NXTCore.getDefault(), -1, "Unable to open test suite file for creating dependencies", exc);
    			}    			
    			break;

    		case 2:

				// Kind 2 clears both dependency types for the suite without loading the file.
				dependencyRegistry.removeDependentElement(element, TESTSUITE_BEHAVIOR_DEPENDENCY_TYPE);
				dependencyRegistry.removeDependentElement(element, TESTSUITE_STUB_DEPENDENCY_TYPE);

    			break;
    	}
    }    
    
    private void computeStubsDependencies(IEditableDependencyRegistry dependencyRegistry, IWorkspaceElement element, TPFTestSuite suite, boolean remove)
	{
		IStubHandle[] handles = StubFacade.getStubs(suite);
		
		// Stub dependencies are rebuilt wholesale: when remove is set, every old stub entry is
		// cleared before re-adding, so a stub dropped from the suite loses its entry.
		if (remove)
			dependencyRegistry.removeDependentElement(element, TESTSUITE_STUB_DEPENDENCY_TYPE);

		for (int i=0; i<handles.length; ++i)
		{
			// Handles with no underlying file or a non-testcomponent file yield null and add
			// nothing.
			IWorkspaceElement stubElement = getStubWorkspaceElement(handles[i]);
			if (stubElement != null)
				dependencyRegistry.addDependency(element, stubElement, TESTSUITE_STUB_DEPENDENCY_TYPE);
		}
	}

	private void computeBehaviorDependency(IEditableDependencyRegistry dependencyRegistry, IWorkspaceElement element, TPFTestSuite testSuite, boolean checkExisting)
	{
		IFile behavior = TestSuiteFacade.getJavaBehavior(testSuite);
		
		if (behavior != null)
		{
			IWorkspaceElement behaviorElement = getJavaBehaviorWorkspaceElement(behavior);
			
			// Replacing only when the exact dependency is missing leaves an unchanged behavior
			// entry in place.
			if (checkExisting)
			{
				if (!dependencyRegistry.hasDependency(element, behaviorElement, TESTSUITE_BEHAVIOR_DEPENDENCY_TYPE))
				{
					// only remove the element if we are sure we want to replace it with the new value
					dependencyRegistry.removeDependentElement(element, TESTSUITE_BEHAVIOR_DEPENDENCY_TYPE);
					dependencyRegistry.addDependency(element, behaviorElement, TESTSUITE_BEHAVIOR_DEPENDENCY_TYPE);
				}
			}
			else
				dependencyRegistry.addDependency(element, behaviorElement, TESTSUITE_BEHAVIOR_DEPENDENCY_TYPE);
			
		}
		else if (checkExisting)
			dependencyRegistry.removeDependentElement(element, TESTSUITE_BEHAVIOR_DEPENDENCY_TYPE);
	}

	public static IWorkspaceElement getTestSuiteWorkspaceElement(IFile file)
	{
		return new FileWorkspaceElement(file);
	}    
    
    public static IWorkspaceElement getStubWorkspaceElement(IStubHandle handle)
    {
    	IFile file = handle.getUnderlyingResource();    	
    	// For example a resource named "a.testcomponent" gives an element, while "a.java" gives
    	// null.
    	if (file == null || !"testcomponent".equals(file.getFileExtension()))
    		return null;
    	
    	return new FileWorkspaceElement(file);
    }
    
	public static IWorkspaceElement getJavaBehaviorWorkspaceElement(IFile file)
	{
		return new FileWorkspaceElement(file);
	}
}

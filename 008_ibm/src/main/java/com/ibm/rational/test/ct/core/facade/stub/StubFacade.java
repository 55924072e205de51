package com.ibm.rational.test.ct.core.facade.stub;

import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.hyades.models.common.testprofile.Common_TestprofileFactory;
import org.eclipse.hyades.models.common.testprofile.TPFBehavior;
import org.eclipse.hyades.models.common.testprofile.TPFTestComponent;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;

/**
 * A stub handle is a wrapper for a TPF test component model (TPFTestComponent or derived object).
 * 
 * User stubs can be added to a TPF test suite object (TPFTestSuite)
 */
public class StubFacade {

	/**
	 * Test components with this type are references: their single behavior holds the full
	 * workspace path of a persisted stub model.
	 */
	public static final String TEST_COMPONENT_STUB_REFERENCE_TYPE = "com.ibm.rational.test.ct.stub.ref";
	
	/**
	 * One shared factory serves every caller; it keeps no state between calls.
	 */
	private final static StubFactory stubFactoryInstance = new StubFactory();

	/**
	 * This method allows to retrieve all stub (TPFTestComponent) defined in a TPF test suite
	 * 
	 * @param testSuite A TPF Test Suite
	 * @return An array of IStubHandles
	 */
	public static IStubHandle[] getStubs(TPFTestSuite testSuite) {
		ArrayList arrayList = new ArrayList(testSuite.getTestComponents().size());
		for (Iterator it = testSuite.getTestComponents().iterator(); it.hasNext();) {
			TPFTestComponent testComponent = (TPFTestComponent) it.next();
			try {
				// A null result, meaning a dangling reference or an unknown type, is silently left
				// out of the returned array.
				IStubHandle stub = resolveStubReference(testComponent);
				if (stub != null) {
					arrayList.add(stub);
				}
			} catch (CoreException e) {
				//
				// Cannot resolve stub.
				//
				// The warning is logged and the resource is skipped
				//
				Log.warning(NXTCore.getDefault(), 91, "Caught an exception when loading stubs from Test Suite. Faulting stub was ignored.");
			}
		}
		return (IStubHandle[]) arrayList.toArray(new IStubHandle[arrayList.size()]);
	}

	/**
	 * Adds the test component of a stub to a test suite.
	 *  
	 * @param testSuite A TPF Test Suite
	 * @param stub A stub already persisted or not
	 */
	public static void addStub(TPFTestSuite testSuite, IStubHandle stub) {
		// The component is added as it is, with no reference wrapper, so the stub lives inside the
		// suite model.
		testSuite.getTestComponents().add(stub.getTestComponent());
	}

	/**
	 * Add a resource reference in the suite
	 * 
	 * @param testSuite   The Test suite to add reference to
	 * @param stub        The stub to add. It must be persisted in a stub model.
	 * @throws CoreException if the stub is not persisted in a stub model
	 */
	public static void addStubReference(TPFTestSuite testSuite, IStubHandle stub) throws CoreException {
		// get the underlying resource
		IFile resource = getStubResource(stub);
		// Log.throwException is relied on to throw here; otherwise the dereference of resource
		// below would fail.
		if (resource == null)
			Log.throwException(NXTCore.getDefault(), "Attempt to add a non-persisted stub to a Test Suite as reference");
		// create the new TPFTestComponent
		TPFTestComponent testComponent = Common_TestprofileFactory.eINSTANCE.createTPFTestComponent();
		testComponent.setName(stub.getName());
		testComponent.setType(TEST_COMPONENT_STUB_REFERENCE_TYPE);
		TPFBehavior behavior = Common_TestprofileFactory.eINSTANCE.createTPFBehavior();
		// The path stored is the workspace-relative full path, the same form that removeStub and
		// resolveStubReference compare and resolve.
		behavior.setResource(resource.getFullPath().toString());
		testComponent.getBehaviors().add(behavior);
		// adjust
		testSuite.getTestComponents().add(testComponent);
	}

	/**
	 * Delete a stub from the TPF test suite.
	 * The stub is either merely deleted from the model (for a non persisted stub), or the reference is removed
	 * 
	 * @param testSuite A TPF Test Suite
	 * @param stub A stub, can be already persisted or not
	 */
	public static void removeStub(TPFTestSuite testSuite, IStubHandle stub) {
		IFile resource = getStubResource(stub);
		if (resource == null) {
			// merely delete the test component
			testSuite.getTestComponents().remove(stub.getTestComponent());
		} else {
			// persisted in a model, delete its reference
			removeStub(testSuite, resource);
		}
	}

	/**
	 * Delete a stub associated model from the TPF test suite.
	 * The reference to the stub in the test suite is removed
	 * 
	 * @param testSuite A TPF Test Suite
	 * @param resource The stub model
	 */
	public static void removeStub(TPFTestSuite testSuite, IFile resource) {
		// search for the test component
		TPFTestComponent testComponent = null;
		String resourcePath = resource.getFullPath().toString();
		for (Iterator it = testSuite.getTestComponents().iterator(); it.hasNext();) {
			TPFTestComponent tc = (TPFTestComponent) it.next();
			// Only reference components that have exactly one behavior match, the same shape that
			// addStubReference builds.
			if (TEST_COMPONENT_STUB_REFERENCE_TYPE.equals(tc.getType()) && tc.getBehaviors().size() == 1) {
				TPFBehavior behavior = (TPFBehavior) tc.getBehaviors().get(0);
				if (resourcePath.equals(behavior.getResource())) {
					testComponent = tc;
					// Only the first matching reference is removed; duplicate references to the
					// same model stay in the suite.
					break;
				}
			}
		}
		// delete the test component
		if (testComponent != null) {
			testSuite.getTestComponents().remove(testComponent);
		}
	}

	/**
	 * Retrieve the actual stub associated to a TPFTestComponent object.<br>
	 * The TPFTestComponent object can be:<ul>
	 * <li>An object associated to a persisted stub model (test component reference) </li>
	 * <li>An object defining a non persisted stub</li>
	 * </ul>
	 * 
	 * @param testComponent A test component from the profile
	 * @return  An IStubHandle object or null if the stub cannot be resolved.<br>
	 *          It means the stub is persisted but the resource does not exist.
	 * @throws CoreException if a referenced stub model could not be loaded
	 */
	public static IStubHandle resolveStubReference(TPFTestComponent testComponent) throws CoreException {
		// Stub is saved to a stub model
		if (TEST_COMPONENT_STUB_REFERENCE_TYPE.equals(testComponent.getType())) {
			// A reference without exactly one behavior cannot name a single model, so it is logged
			// and treated as unresolved.
			if (testComponent.getBehaviors().size() != 1) {
				Log.error(NXTCore.getDefault(), 92, "A Stub Reference Test Component does not contain one resource");
				return null;
			}
			TPFBehavior tpfb = (TPFBehavior) testComponent.getBehaviors().get(0);

			// retrieve the resource
			IWorkspace w = ResourcesPlugin.getWorkspace();
			IWorkspaceRoot r = w.getRoot();
			IFile resource = r.getFile(new Path(tpfb.getResource()));
			// IWorkspaceRoot.getFile returns a handle even when no file is there, so existence has
			// to be checked explicitly.
			if (resource == null || !resource.exists()) {
				//
				// A reference to a resource could not be resolved.
				// Return null to indicate the stub is invalid
				//
				return null;
			} else {
				return stubFactoryInstance.loadStub(resource);
			}
		}
		// Stub is not saved
		else {
			return stubFactoryInstance.loadStub(testComponent);
		}
	}

	/*
	 * Returns the stub model file of the stub, or null if it is not persisted in one
	 */
	private static IFile getStubResource(IStubHandle stub) {
		// Only a file with the testcomponent extension counts as a persisted stub model; any other
		// underlying file is treated as not persisted.
		IFile file = stub.getUnderlyingResource();
		// Check file extension
		if (file != null && "testcomponent".equals(file.getFileExtension()))
			return file;
		else
			return null;
	}

	/**
	 * @return the shared stub factory
	 */
	public static StubFactory getStubFactory() {
		return stubFactoryInstance;
	}
}

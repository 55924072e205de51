package com.ibm.rational.test.ct.core.facade.stub;

import com.ibm.rational.test.ct.core.ModelException;
import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.model.resource.IModelPersister;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.models.common.configuration.CFGInstance;
import org.eclipse.hyades.models.common.configuration.Common_ConfigurationFactory;
import org.eclipse.hyades.models.common.testprofile.Common_TestprofileFactory;
import org.eclipse.hyades.models.common.testprofile.TPFTestComponent;

/**
 * Builds stub handles from test components and maps each type string to its handle class.
 */
public class StubFactory {

	/**
	 * Creates a new instance of the specified stub type. Uses a new TPFTestComponent object to hold stub parameters.
	 * <p>
	 * The stub is registered with a stub model in the supplied container (it is not persisted).
	 * </p>
	 * 
	 * @param type            Stub type uid
	 * @param modelContainer  Stub model container
	 * @param baseName        Base name of the stub model
	 * @return                A stub handle
	 */
	public IStubHandle createStub(String type, IContainer modelContainer, String baseName) throws ModelException {
		//
		// Create the stubHandle and the associated TPFTestComponent
		//
		Assert.isNotNull(type);
		TPFTestComponent testComponent = createStubTestComponent(type);
		// The configuration instance is attached to the new component as its class owner.
		CFGInstance config = Common_ConfigurationFactory.eINSTANCE.createCFGInstance();
		config.setClassOwner(testComponent);
		IStubHandle stubHandle = createStubHandle(testComponent);

		//
		// Register model with supplied container.
		//
		IModelPersister persister = NXTCore.getDefault().getDefaultModelPersister();
		
		// If another object is already registered for this file, unregister it first
		IFile resource =
			modelContainer.getFile(new Path(baseName + "." + "testcomponent"));
		// A different object already registered for this file is unregistered so the new component
		// can take over the file; if the same component is registered, it is left as it is.
		if(persister.isRegistered(resource)){
			EObject eobj = persister.getEObject(resource);
			if(!eobj.equals(testComponent)){
				persister.unregisterResource(eobj);
			}
		}
		// The check is repeated because the file may still be registered by this same component,
		// and registering it twice must be avoided.
		if (!persister.isRegistered(resource))
		  persister.registerResource(testComponent, resource);

		return stubHandle;
	}

	/**
	 * @param file
	 * @return the stub held by the file, or null if none could be created
	 * @throws CoreException
	 */
	public IStubHandle loadStub(IFile file) throws CoreException {
		TPFTestComponent testComponent = getTestComponent(file);
		if (testComponent != null) {
			return createStubHandle(testComponent);
		}
		return null;
	}

	/**
	 * This method is package access protected. Used to load a stub from a TPFTestComponent
	 * @param testComponent
	 */
	IStubHandle loadStub(TPFTestComponent testComponent) {
		//
		// Create a new StubHandle
		//
		return createStubHandle(testComponent);
	}


	private TPFTestComponent createStubTestComponent(String type) {
		TPFTestComponent tc = Common_TestprofileFactory.eINSTANCE.createTPFTestComponent();
		setTestComponentType(tc, type);

		return tc;
	}

	/**
	 * An unrecognized type returns null rather than throwing, and callers must handle that.
	 */
	private IStubHandle createStubHandle(TPFTestComponent testComponent) {

		String testComponentType = getTestComponentType(testComponent);
		IStubHandle stubHandle = null;
		if (JavaStubHandle.TYPE.equals(testComponentType)) {
			stubHandle = new JavaStubHandle(testComponent);
		} else if ("com.ibm.rational.test.ct.stub.j2ee".equals(testComponentType)) {
			stubHandle = new J2EEStubHandle(testComponent);
		} else if (WSStubHandle.TYPE.equals(testComponentType)) {
			stubHandle = new WSStubHandle(testComponent);
		}
		
		return stubHandle;
	}

	/**
	 * Unique entry point to retrieve stubs root TPFTestComponent object
	 */
	private TPFTestComponent getTestComponent(IFile file) throws CoreException {
		try {
			EObject eobj = NXTCore.getDefault().getDefaultModelPersister().getEObject(file);
			if (eobj instanceof TPFTestComponent) {
				return (TPFTestComponent) eobj;
			}else {
				// throwException is expected to throw, so the final return null is reached only if
				// it does not.
				Log.throwException(NXTCore.getDefault(), "The resource does not contain a TPFTestComponent object.");
			}
		} catch (ModelException e) {
			Log.throwException(NXTCore.getDefault(), "Invalid resource", e);
		}
		return null;
	}

	/*
	 * Type is stored in the TestComponent Type field
	 */
	private String getTestComponentType(TPFTestComponent testComponent) {
		return testComponent.getType();
	}

	private void setTestComponentType(TPFTestComponent testComponent, String type) {
		testComponent.setType(type);
	}
}

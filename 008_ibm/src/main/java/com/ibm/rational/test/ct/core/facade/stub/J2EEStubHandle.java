package com.ibm.rational.test.ct.core.facade.stub;

import org.eclipse.core.resources.IFile;
import org.eclipse.hyades.models.common.testprofile.TPFTestComponent;

/**
 * A stub handle for J2EE stub components.
 * @see JavaStubHandle
 * 
 */
public class J2EEStubHandle extends JavaStubHandle {

	/**
	 * Full type is the shared stub prefix followed by "j2ee", which keeps it apart from other stub
	 * types.
	 */
	public static final String TYPE = TEST_COMPONENT_STUB_TYPE_PREFIX
			+ "j2ee"; //$NON-NLS-1$

	/**
	 * Constructs a new {@link J2EEStubHandle} wrapping the given model object.
	 * 
	 * @param testComponent
	 */
	J2EEStubHandle (TPFTestComponent testComponent) {
		super(testComponent);
	}

	/**
	 * The editable file is the main Java stub, and is null when none is set.
	 */
	public IFile getEditableFile() {
		return this.getMainJavaStub();
	}

	public String getSuggestedName() {
		return "An EJB Stub";
	}
	
}

/*
 * Wraps a test component as a web service stub, with each setting kept as a stub property under a
 * string key. Each getter looks its property up without creating it. When the property is absent,
 * the getter returns null, 0 or an empty array. Each setter creates its property before writing.
 * Generated test resources are stored as a count plus one indexed property per resource.
 * deleteResources removes those resources after the base stub resources. computeDependencies keeps
 * at most one registry edge from this stub's file to its original WSDL file.
 */
package com.ibm.rational.test.ct.core.facade.stub;

import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.dependency.IEditableDependencyRegistry;
import com.ibm.rational.test.ct.core.dependency.elements.FileWorkspaceElement;
import com.ibm.rational.test.ct.core.dependency.elements.IWorkspaceElement;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.hyades.models.common.testprofile.TPFTestComponent;

/**
 * <p>Facade of the Web Services Stub.</p>
 * <p>The following elements are supported:<ul>
 * <li>Test project</li>
 * <li>WSDL URL</li>
 * <li>WSDL file in the Workbench</li>
 * <li>Target Application Server</li>
 * <li>Generated test resources</li>
 * <li>Package name and binding local part</li>
 * </ul>
 *
 */
public class WSStubHandle extends AbstractStubHandle {

	/**
	 * Package-private; StubFactory builds this handle when a test component's type equals TYPE.
	 */
	WSStubHandle(TPFTestComponent testComponent) {
		super(testComponent);
	}

	/*
	 * Strings keys
	 */
	private final static String ORIGINAL_ELEMENT = "originalElement";
	/**
	 * These are property keys. TEST_RESOURCE_BASENAME is a prefix to which a resource's index is
	 * appended. The original WSDL file uses the same key text as the Java stub's original element.
	 */
	private final static String TEST_PROJECT = "testProject";
	private final static String WS_URL = "wsUrl";
	private final static String APPLICATION_SERVER_NAME = "applicationServerName";
	/**
	 * Holds the number of generated test resources as decimal text, since it is written with
	 * String.valueOf.
	 */
	private final static String TEST_RESOURCE_COUNT = "testResourceCount";
	private final static String TEST_RESOURCE_BASENAME = "testResourceBasename";
	private final static String PACKAGE_NAME = "packageName";
	private final static String LOCAL_PART_NAME = "bindingLocalPart";

	/**
	 * StubFactory compares a test component's type with this value to decide whether to build a
	 * WSStubHandle.
	 */
	public static final String TYPE = "com.ibm.rational.test.ct.stub.ws";

	/**
	 * Tag on registry edges from this stub to its WSDL file; computeDependencies only adds or
	 * removes edges carrying this tag.
	 */
	public final static String ORIGINAL_WEBSERVICE_ELEMENT_DEPENDENCY_TYPE = "hola";

	/**
	 * @see com.ibm.rational.test.ct.core.facade.stub.AbstractStubHandle#getEditableFile()
	 */
	public IFile getEditableFile() {
		// As for the Java stub, the editable file is the main Java stub.
		return getMainJavaStub();
	}

	/**
	 * @see com.ibm.rational.test.ct.core.facade.stub.AbstractStubHandle#getSuggestedName()
	 */
	public String getSuggestedName() {
		// Fixed text, whatever the stub's settings are.
		return "A Default name";
	}

	/**
	 * The test project to which new modules should be added to  
	 * @param testProject
	 */
	public void setTestProject(IProject testProject) {
		StubProperty prop = getStubProperty(TEST_PROJECT, true);
		prop.setValue(testProject);
	}

	public void setUrlLocation(String wsUrlLocation) {
		StubProperty prop = getStubProperty(WS_URL, true);
		prop.setValue(wsUrlLocation);
	}
	/**
	 * The WSDL file is stored as a resource and read back through getValueAsResource with a cast
	 * to IFile.
	 */
	public void setOriginalWsdlFileLocation(IFile wsdlFileLocation) {
		StubProperty prop = getStubProperty(ORIGINAL_ELEMENT, true);
		prop.setValue(wsdlFileLocation);
	}
	public void setApplicationServerName(String applicationServerName) {
		StubProperty prop = getStubProperty(APPLICATION_SERVER_NAME, true);
		prop.setValue(applicationServerName);
	}

	/**
	 * Written only by setTestResources, which follows it with one indexed entry per resource.
	 */
	private void setTestResourceCount(int count) {
		StubProperty prop = getStubProperty(TEST_RESOURCE_COUNT, true);
		prop.setValue(String.valueOf(count));
	}
	
	private void setTestResource(IResource testResource, int index) {
		// The key is the base name plus the index, e.g. index 2 gives testResourceBasename2.
		StubProperty prop = getStubProperty(TEST_RESOURCE_BASENAME+String.valueOf(index), true);
		prop.setValue(testResource);
	}
	
	public void setTestResources(IResource[] testResources){
	  // A null or empty array returns without writing anything, so any stored count and entries
	  // stay as they were. For three resources the count becomes "3" and entries 0 to 2 are
	  // written.
	  if(testResources!=null&&testResources.length>0){
	  	this.setTestResourceCount(testResources.length);
	  	for(int i=0;i<testResources.length;i++){
  	    this.setTestResource(testResources[i],i);
	  	}
	  }
	}

	public IProject getTestProject() {
		StubProperty prop = getStubProperty(TEST_PROJECT, false);
		if (prop != null) {
			// The cast expects the stored resource to be a project, as setTestProject writes it.
			return (IProject) prop.getValueAsResource();
		}
		return null;
	}

	public String getUrlLocation() {
		StubProperty prop = getStubProperty(WS_URL, false);
		if (prop != null) {
			return prop.getValueAsString();
		}
		return null;
	}
	public IFile getOriginalWsdlFileLocation() {
		StubProperty prop = getStubProperty(ORIGINAL_ELEMENT, false);
		if (prop != null) {
			return (IFile) prop.getValueAsResource();
		}
		return null;
	}
	public String getApplicationServerName() {
		StubProperty prop = getStubProperty(APPLICATION_SERVER_NAME, false);
		if (prop != null) {
			return prop.getValueAsString();
		}
		return null;
	}
	
	private int getTestResourceCount(){
		StubProperty prop = getStubProperty(TEST_RESOURCE_COUNT, false);
		if(prop != null){
			// Parses the stored text back to an int; text that is not a number makes
			// Integer.valueOf throw NumberFormatException.
			return Integer.valueOf(prop.getValueAsString()).intValue();
		}
		return 0;
	}
	
	private IResource getTestResource(int index){
		StubProperty prop = getStubProperty(TEST_RESOURCE_BASENAME+String.valueOf(index), false);
		if(prop != null){
			// An index with no stored entry gives null.
			return prop.getValueAsResource();
		}
		return null;
	}
	
	public IResource[] getTestResources(){
		// Reads entries 0 to count-1, and a missing indexed entry leaves null in its slot. With no
		// stored count the result is an empty array, never null.
		int count = getTestResourceCount();
		if(count>0){
      IResource[] resources = new IResource[count];
      for (int i = 0; i < count; i++)
        resources[i] = getTestResource(i);
      return resources;
		}
		return new IResource[0];
	}

	public void deleteResource(IResource resource, IProgressMonitor monitor) {
		// One unit of work, handed whole to the delete call through a sub-monitor.
		monitor.beginTask(NXTCore.getString("WSStubHandle.deleteResourcesTask"), 1); //$NON-NLS-1$

		try {
			// Null or already deleted resources are skipped. A failed delete is logged and not
			// rethrown, so a caller deleting several resources carries on with the rest.
			if (resource != null && resource.exists()) {
				try {
					// Passing true forces the delete even when the resource is out of sync with
					// the file system.
					resource.delete(true, new SubProgressMonitor(monitor, 1));
				} catch (CoreException e) {
					Log.error(NXTCore.getDefault(), 90, "Error deleting test resources", e); //$NON-NLS-1$
				}
			}
		} finally {
			// Called in finally so the monitor is closed even if the delete throws an unchecked
			// exception.
			monitor.done();
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.core.facade.stub.AbstractStubHandle#deleteResources(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void deleteResources(IProgressMonitor monitor) {
		// Ten units are declared; one goes to the base deletion and one to each test resource.
		monitor.beginTask(NXTCore.getString("WSStubHandle.deleteStubResourcesTask"), 10); //$NON-NLS-1$

		try {

			// Base stub resources go first, then each generated test resource listed in the
			// properties.
			super.deleteResources(new SubProgressMonitor(monitor, 1));
			IResource[] res = this.getTestResources();
			for(int i = 0; i<res.length; i++){
				deleteResource(res[i],new SubProgressMonitor(
					monitor, 1));
			}
		} finally {
			monitor.done();
		}
	}

	
	
	public IStatus getStubStatus() {
		// Unlike the Java stub, this does not consult the base status. The result is an error when
		// no server name is set and OK otherwise.
		if (getApplicationServerName()==null)
			return super.makeErrorStatus(NXTCore.getString("WSStubHandle.noServerSet"));
		else
			return super.makeOkStatus();
	}

	/**
	 * Returns the local part of the binding name, or null if none is set.
	 */
	public String getBindingLocalPart() {
		// A null property means the binding local part was never set; the setter below creates it
		// when writing.
		final StubProperty prop = getStubProperty(LOCAL_PART_NAME, false);
		if (prop != null)
			return prop.getValueAsString();
		return null;
	}
	public void setBindingLocalPart(String bindingLocalPart) {
		final StubProperty prop = getStubProperty(LOCAL_PART_NAME, true);
		prop.setValue(bindingLocalPart);
	}
	
	/**
	 * Returns the name of the package, or null if none is set.
	 */
	public String getPackageName() {
		final StubProperty prop = getStubProperty(PACKAGE_NAME, false);
		if (prop != null)
			return prop.getValueAsString();
		return null;
	}
	public void setPackageName(String packageName) {
		final StubProperty prop = getStubProperty(PACKAGE_NAME, true);
		prop.setValue(packageName);
	}
	
	/**
	 * Updates the dependency of this stub on its original WSDL file.
	 * deltaKind is 0 when the stub was added, 1 when changed and 2 when removed.
	 */
	void computeDependencies(IEditableDependencyRegistry registry, int deltaKind) {
		IWorkspaceElement stub = asWorkspaceElement();

		switch (deltaKind) {
			case 0 :
				{
					IWorkspaceElement original = getOriginalElementAsWorkspaceElement();
					if (original != null) registry.addDependency(stub, original, ORIGINAL_WEBSERVICE_ELEMENT_DEPENDENCY_TYPE);
				}
				break;

			case 1 :
				{
					IWorkspaceElement original = getOriginalElementAsWorkspaceElement();
					// With no WSDL file set, any old edge of this type is removed.
					if (original == null) {
						registry.removeDependentElement(stub, ORIGINAL_WEBSERVICE_ELEMENT_DEPENDENCY_TYPE);
					} else if (!registry.hasDependency(stub, original, ORIGINAL_WEBSERVICE_ELEMENT_DEPENDENCY_TYPE)) {
						// A WSDL file that is set but not yet recorded replaces any older edge, so
						// the stub keeps at most one. E.g. switching from a.wsdl to b.wsdl removes
						// the a.wsdl edge and adds one to b.wsdl.
						registry.removeDependentElement(stub, ORIGINAL_WEBSERVICE_ELEMENT_DEPENDENCY_TYPE);
						registry.addDependency(stub, original, ORIGINAL_WEBSERVICE_ELEMENT_DEPENDENCY_TYPE);
					}
				}
				break;

			case 2 :
				// Removal drops every edge of this type from the stub without needing to know
				// which WSDL file it pointed to.
				registry.removeDependentElement(stub, ORIGINAL_WEBSERVICE_ELEMENT_DEPENDENCY_TYPE);
				break;
		}
	}

	/**
	 * @return the workspace element representing this stub's underlying file
	 */
	public IWorkspaceElement asWorkspaceElement() {
		// The stub side of each edge is the stub's own underlying file.
		return new FileWorkspaceElement(getUnderlyingResource());
	}

	/**
	 * @return the workspace element representing the WSDL file from which this stub was created
	 */
	public IWorkspaceElement getOriginalElementAsWorkspaceElement() {
		// Returns null when no WSDL file is set.
		IFile original = getOriginalWsdlFileLocation();
		return original == null ? null : new FileWorkspaceElement(original);
	}
}

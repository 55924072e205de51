/*
 * Stands in for the Eclipse JEM workbench support (org.eclipse.jem), which no registry serves:
 * written from its callers.
 */
package org.eclipse.jem.internal.plugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.resource.ResourceSet;

import com.ibm.wtp.emf.workbench.WorkbenchResourceHelper;

/**
 * The Java model support of a Java project: the resource set its Java classes are reflected in.
 */
public class JavaEMFNature implements IProjectNature {

	public static final String NATURE_ID = "org.eclipse.jem.workbench.JavaEMFNature"; //$NON-NLS-1$

	private IProject project;

	/** The Java model support of the project. */
	public static JavaEMFNature createRuntime(IProject project) throws CoreException {
		JavaEMFNature nature = new JavaEMFNature();
		nature.setProject(project);
		return nature;
	}

	public ResourceSet getResourceSet() {
		return WorkbenchResourceHelper.getResourceSet(project);
	}

	public IProject getProject() {
		return project;
	}

	public void setProject(IProject project) {
		this.project = project;
	}

	public void configure() throws CoreException {
		// nothing to set up
	}

	public void deconfigure() throws CoreException {
		// nothing to take down
	}
}

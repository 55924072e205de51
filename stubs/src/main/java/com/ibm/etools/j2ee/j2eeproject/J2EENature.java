/*
 * Stands in for the outside J2EE tooling API (J2EE project natures), which no registry serves:
 * written from its callers.
 */
package com.ibm.etools.j2ee.j2eeproject;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.resource.ResourceSet;

import com.ibm.etools.appclient.appclientproject.ApplicationClientNatureRuntime;
import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.wtp.emf.workbench.WorkbenchResourceHelper;
import com.ibm.wtp.emf.workbench.edit.EditModel;

/**
 * The nature of a J2EE module or application project. A project has a runtime of a kind when its
 * description names that nature; there is one runtime per project and kind (the platform's own
 * instance where the nature is declared).
 */
public abstract class J2EENature implements IProjectNature {

	/** The nature ids of the J2EE kinds, in the order they are looked for. */
	private static final String[] IDS = {EJBNatureRuntime.NATURE_ID, J2EEWebNatureRuntime.NATURE_ID, ApplicationClientNatureRuntime.NATURE_ID, EARNatureRuntime.NATURE_ID};

	private static final Map RUNTIMES = new HashMap();

	private IProject project;

	public IProject getProject() {
		return project;
	}

	public void setProject(IProject project) {
		this.project = project;
	}

	public void configure() throws CoreException {
		// nothing to set up: the descriptor is made by the project's creation
	}

	public void deconfigure() throws CoreException {
		// nothing to take down
	}

	public ResourceSet getResourceSet() {
		return WorkbenchResourceHelper.getResourceSet(project);
	}

	/** The J2EE version of the project: 12, 13 or 14. */
	public abstract int getJ2EEVersion();

	/** The version of the module's own specification (e.g. EJB 20, Servlet 23). */
	public abstract int getModuleVersion();

	/** The edit model of the project's descriptor, with read access for the accessor. */
	public abstract EditModel getJ2EEEditModelForRead(Object accessor);

	/** The runtime of that nature of the project, or <code>null</code> when the project has not the nature. */
	protected static J2EENature getRuntime(IProject project, String natureId) {
		try {
			if (project == null || !project.isAccessible() || !project.hasNature(natureId))
				return null;
		} catch (CoreException e) {
			return null;
		}
		try {
			IProjectNature nature = project.getNature(natureId);
			if (nature instanceof J2EENature)
				return (J2EENature) nature;
		} catch (CoreException e) {
			// the nature is not declared in this workbench: use our own runtime
		}
		synchronized (RUNTIMES) {
			String key = natureId + '/' + project.getName();
			J2EENature runtime = (J2EENature) RUNTIMES.get(key);
			if (runtime == null) {
				runtime = EJBNatureRuntime.NATURE_ID.equals(natureId) ? (J2EENature) new EJBNatureRuntime()
						: J2EEWebNatureRuntime.NATURE_ID.equals(natureId) ? (J2EENature) new J2EEWebNatureRuntime()
						: ApplicationClientNatureRuntime.NATURE_ID.equals(natureId) ? (J2EENature) new ApplicationClientNatureRuntime() : new EARNatureRuntime();
				runtime.setProject(project);
				RUNTIMES.put(key, runtime);
			}
			return runtime;
		}
	}

	/** The J2EE runtime of the project (EJB, web or EAR), or <code>null</code>. */
	public static J2EENature getRegisteredRuntime(IProject project) {
		String id = getRegisteredRuntimeID(project);
		return id == null ? null : getRuntime(project, id);
	}

	/** The nature id of the project's J2EE runtime, or <code>null</code>. */
	public static String getRegisteredRuntimeID(IProject project) {
		for (int i = 0; i < IDS.length; i++)
			if (getRuntime(project, IDS[i]) != null)
				return IDS[i];
		return null;
	}
}

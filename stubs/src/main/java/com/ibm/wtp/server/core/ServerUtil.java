/*
 * Stands in for the outside server tooling's utilities,
 * which no registry serves: written from its callers.
 */
package com.ibm.wtp.server.core;

import org.eclipse.core.resources.IProject;

import com.ibm.etools.appclient.appclientproject.ApplicationClientNatureRuntime;
import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.wtp.j2ee.servers.EnterpriseApplicationDeployable;
import com.ibm.wtp.server.core.model.IProjectModule;
import com.ibm.wtp.server.j2ee.IApplicationClientModule;
import com.ibm.wtp.web.servers.J2EEWebDeployable;

/**
 * Turns workspace projects into modules.
 */
public class ServerUtil {

	private ServerUtil() {
		super();
	}

	/**
	 * @param project a project
	 * @return the module of the project (an enterprise application, web or application client
	 *         module after the project's J2EE nature), or <code>null</code> when it is not open
	 */
	public static IProjectModule getModuleProject(IProject project) {
		if (project == null || !project.isAccessible()) {
			return null;
		}
		if (EARNatureRuntime.hasRuntime(project)) {
			return new EnterpriseApplicationDeployable(project);
		}
		if (J2EEWebNatureRuntime.getRuntime(project) != null) {
			return new J2EEWebDeployable(project);
		}
		if (ApplicationClientNatureRuntime.getRuntime(project) != null) {
			return new ApplicationClientModule(project);
		}
		return new ProjectModule(project);
	}

	/**
	 * The module of a project; two modules of the same project are equal.
	 */
	public static class ProjectModule implements IProjectModule {

		private final IProject project;

		/**
		 * @param project the project of the module
		 */
		public ProjectModule(IProject project) {
			this.project = project;
		}

		public IProject getProject() {
			return project;
		}

		public String getId() {
			return project.getFullPath().toString();
		}

		public String getName() {
			return project.getName();
		}

		public boolean equals(Object obj) {
			return obj != null && obj.getClass() == getClass() && project.equals(((ProjectModule) obj).project);
		}

		public int hashCode() {
			return project.hashCode();
		}

		public String toString() {
			return getName();
		}
	}

	/**
	 * The module of an application client project.
	 */
	static class ApplicationClientModule extends ProjectModule implements IApplicationClientModule {

		ApplicationClientModule(IProject project) {
			super(project);
		}
	}
}

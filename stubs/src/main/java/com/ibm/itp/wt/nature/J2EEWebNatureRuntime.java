/*
 * Stands in for the outside J2EE tooling API (web project nature), which no registry serves:
 * written from its callers.
 */
package com.ibm.itp.wt.nature;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.JavaCore;

import com.ibm.etools.j2ee.j2eeproject.J2EENature;
import com.ibm.etools.webapplication.WebApp;
import com.ibm.wtp.emf.workbench.edit.EditModel;

/**
 * The nature of a J2EE web project: its web content folder (<code>WebContent</code>) holds
 * <code>WEB-INF/web.xml</code>; its context root is the project's name.
 */
public class J2EEWebNatureRuntime extends J2EENature {

	public static final String NATURE_ID = "com.ibm.wtp.web.WebNature"; //$NON-NLS-1$

	private WebEditModel sharedModel;

	public static J2EEWebNatureRuntime getRuntime(IProject project) {
		return (J2EEWebNatureRuntime) getRuntime(project, NATURE_ID);
	}

	/** The project-relative path of the WEB-INF folder. */
	public IPath getWEBINFPath() {
		return new Path("WebContent/WEB-INF"); //$NON-NLS-1$
	}

	public String getContextRoot() {
		return getProject().getName();
	}

	private synchronized WebEditModel getSharedModel() {
		if (sharedModel == null)
			sharedModel = new WebEditModel(this);
		return sharedModel;
	}

	public WebEditModel getWebAppEditModelForRead(Object accessor) {
		return (WebEditModel) getSharedModel().access(accessor);
	}

	public WebEditModel getWebAppEditModelForWrite(Object accessor) {
		return (WebEditModel) getSharedModel().access(accessor);
	}

	public EditModel getJ2EEEditModelForRead(Object accessor) {
		return getWebAppEditModelForRead(accessor);
	}

	/** The Java projects the web project references that are no J2EE modules: its WEB-INF/lib jars. */
	public ILibModule[] getLibModules() {
		List modules = new ArrayList();
		try {
			IProject[] projects = getProject().getReferencedProjects();
			for (int i = 0; i < projects.length; i++) {
				final IProject project = projects[i];
				if (project.isAccessible() && project.hasNature(JavaCore.NATURE_ID) && J2EENature.getRegisteredRuntime(project) == null)
					modules.add(new ILibModule() {
						public String getJarName() {
							return project.getName() + ".jar"; //$NON-NLS-1$
						}

						public IProject getProject() {
							return project;
						}
					});
			}
		} catch (CoreException e) {
			// a closed project has no lib modules
		}
		return (ILibModule[]) modules.toArray(new ILibModule[modules.size()]);
	}

	/** The servlet version of the descriptor: 22, 23 or 24. */
	public int getModuleVersion() {
		WebApp webApp = getSharedModel().getWebApp();
		String version = webApp == null ? null : webApp.getVersion();
		return version == null ? 23 : (int) Math.round(Double.parseDouble(version) * 10);
	}

	/** The J2EE version the servlet version belongs to: 12, 13 or 14. */
	public int getJ2EEVersion() {
		int version = getModuleVersion();
		return version >= 24 ? 14 : version >= 23 ? 13 : 12;
	}
}

/*
 * Stands in for the outside J2EE tooling API (EAR project nature), which no registry serves:
 * written from its callers.
 */
package com.ibm.etools.ear.earproject;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.j2ee.common.EjbRef;
import com.ibm.etools.j2ee.commonarchivecore.EARFile;
import com.ibm.etools.j2ee.commonarchivecore.exception.OpenFailureException;
import com.ibm.etools.j2ee.j2eeproject.J2EENature;
import com.ibm.wtp.emf.workbench.edit.EditModel;

/**
 * The nature of an enterprise application project: its modules are the J2EE projects it references.
 */
public class EARNatureRuntime extends J2EENature {

	private EAREditModel sharedModel;

	public static final String NATURE_ID = "com.ibm.wtp.ear.EARNature"; //$NON-NLS-1$

	public static EARNatureRuntime getRuntime(IProject project) {
		return (EARNatureRuntime) getRuntime(project, NATURE_ID);
	}

	public static boolean hasRuntime(IProject project) {
		return getRuntime(project) != null;
	}

	/** The module projects by their URI in the application (<code>name.jar</code>, <code>name.war</code>). */
	public Map getModuleProjects() {
		Map modules = new HashMap();
		try {
			IProject[] projects = getProject().getReferencedProjects();
			for (int i = 0; i < projects.length; i++) {
				J2EENature module = J2EENature.getRegisteredRuntime(projects[i]);
				if (module != null && !(module instanceof EARNatureRuntime))
					modules.put(getJARUri(projects[i]), module);
			}
		} catch (CoreException e) {
			// a closed application has no modules
		}
		return modules;
	}

	/** The URI of the module project in the application. */
	public String getJARUri(IProject project) {
		return project.getName() + (com.ibm.itp.wt.nature.J2EEWebNatureRuntime.getRuntime(project) != null ? ".war" : ".jar"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** The highest J2EE version of the modules (12 without modules). */
	public int getJ2EEVersion() {
		int version = 12;
		Object[] modules = getModuleProjects().values().toArray();
		for (int i = 0; i < modules.length; i++)
			version = Math.max(version, ((J2EENature) modules[i]).getJ2EEVersion());
		return version;
	}

	public int getModuleVersion() {
		return getJ2EEVersion();
	}

	public EditModel getJ2EEEditModelForRead(Object accessor) {
		return getEarEditModelForRead(accessor);
	}

	/** The shared edit model of the application's descriptor, with access for the accessor. */
	public EAREditModel getEarEditModelForRead(Object accessor) {
		synchronized (this) {
			if (sharedModel == null)
				sharedModel = new EAREditModel(this);
		}
		return (EAREditModel) sharedModel.access(accessor);
	}

	/** The shared edit model of the application's descriptor, with access for the accessor. */
	public EAREditModel getEarEditModelForWrite(Object accessor) {
		return getEarEditModelForRead(accessor);
	}

	/** The application seen as its archive of modules. */
	public EARFile asEARFile() {
		return new EARFile() {
			public EnterpriseBean getEnterpiseBeanFromRef(EjbRef ref, String link) throws OpenFailureException {
				int hash = link == null ? -1 : link.indexOf('#');
				if (hash < 0)
					return null;
				String path = link.substring(0, hash);
				while (path.startsWith("../")) //$NON-NLS-1$
					path = path.substring(3);
				String beanName = link.substring(hash + 1);
				Object module = getModuleProjects().get(path);
				if (module == null)
					module = getModuleProjects().get(path.substring(path.lastIndexOf('/') + 1));
				if (!(module instanceof EJBNatureRuntime))
					return null;
				EJBJar jar = ((EJBNatureRuntime) module).getEJBJar();
				if (jar == null)
					throw new OpenFailureException("No EJB deployment descriptor in " + path); //$NON-NLS-1$
				return jar.getEnterpriseBeanNamed(beanName);
			}
		};
	}

	/** The module of the project in the application, or <code>null</code> when the project is not one of its modules. */
	public com.ibm.etools.application.Module getModule(IProject project) {
		if (!getModuleProjects().containsKey(getJARUri(project)))
			return null;
		com.ibm.etools.application.Module module = (com.ibm.etools.application.Module) com.ibm.etools.application.impl.ApplicationPackageImpl.MODEL.create(com.ibm.etools.application.impl.ApplicationPackageImpl.MODULE);
		module.setUri(getJARUri(project));
		return module;
	}

	/** The module project of the URI in the application, or <code>null</code>. */
	public IProject getModuleProject(String uri) {
		J2EENature module = (J2EENature) getModuleProjects().get(uri);
		return module == null ? null : module.getProject();
	}
}

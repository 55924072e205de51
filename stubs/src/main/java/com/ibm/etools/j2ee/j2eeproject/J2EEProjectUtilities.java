/*
 * Stands in for the outside J2EE tooling API (J2EE project helpers), which no registry serves:
 * written from its callers.
 */
package com.ibm.etools.j2ee.j2eeproject;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IType;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jem.java.JavaRefFactory;

import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.wtp.emf.workbench.ProjectUtilities;

/**
 * Finds the J2EE projects related to a project or a model object.
 */
public class J2EEProjectUtilities {

	public static IProject getProject(Object object) {
		return ProjectUtilities.getProject(object);
	}

	public static IProject getProject(String name) {
		return ProjectUtilities.getProject(name);
	}

	/** The EJB project whose client project this is, or <code>null</code>. */
	public static IProject getEJBProjectFromEJBClientProject(IProject clientProject) {
		if (clientProject == null)
			return null;
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		for (int i = 0; i < projects.length; i++) {
			EJBNatureRuntime runtime = EJBNatureRuntime.getRuntime(projects[i]);
			if (runtime != null && clientProject.equals(runtime.getEJBClientJARProject()))
				return projects[i];
		}
		return null;
	}

	/** The bean whose class or interface is the primary type of the unit, or <code>null</code>. */
	public static EnterpriseBean getEnterpriseBean(ICompilationUnit unit) {
		EJBNatureRuntime runtime = unit == null ? null : EJBNatureRuntime.getRuntime(unit.getJavaProject().getProject());
		EJBJar jar = runtime == null ? null : runtime.getEJBJar();
		IType type = unit == null ? null : unit.findPrimaryType();
		if (jar == null || type == null)
			return null;
		return jar.getEnterpriseBeanWithReference((JavaClass) JavaRefFactory.eINSTANCE.reflectType(type.getFullyQualifiedName(), jar));
	}

	/** The EAR projects that hold the project as a module. */
	public static EARNatureRuntime[] getReferencingEARProjects(IProject project) {
		List result = new ArrayList();
		IProject[] projects = project == null ? new IProject[0] : project.getReferencingProjects();
		for (int i = 0; i < projects.length; i++) {
			EARNatureRuntime ear = EARNatureRuntime.getRuntime(projects[i]);
			if (ear != null)
				result.add(ear);
		}
		return (EARNatureRuntime[]) result.toArray(new EARNatureRuntime[result.size()]);
	}

	/** The first EAR project that holds the project, or <code>null</code>. */
	public static EARNatureRuntime getFirstReferencingEARProject(IProject project) {
		EARNatureRuntime[] ears = getReferencingEARProjects(project);
		return ears.length == 0 ? null : ears[0];
	}
}

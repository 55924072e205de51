/*
 * Supplies a viewer's top-level elements from open workspace projects that carry the EJB nature.
 * getElements collects those projects through getEJBProjects, then getPrimaryRootObject reads each
 * project's J2EE edit model for its primary root object. Child navigation comes from the inherited
 * adapter-factory behavior.
 */
package com.ibm.rational.test.ct.infrastructure.ui.etools.ejb.util;

import com.ibm.etools.j2ee.j2eeproject.J2EENature;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.etools.InfrastructureEtoolsUiPlugin;
import com.ibm.wtp.emf.workbench.edit.EditModel;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;

/**
 * A content provider which filters out all other than EJBs.
 * 
 */
public class EJBOnlyContentProvider extends AdapterFactoryContentProvider {
	
	public EJBOnlyContentProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	public Object[] getElements(Object parent) {
		try {

			IProject[] allEJBProjects = getEJBProjects();
			List ejbRoots = new ArrayList();
			for (int i = 0; i < allEJBProjects.length; i++) {
				// A project with no registered runtime or no root object adds null, so the array
				// can hold null entries.
				ejbRoots.add(getPrimaryRootObject(allEJBProjects[i]));
			}
			return ejbRoots.toArray();
			
		} catch (CoreException e) {
			Log.error(InfrastructureEtoolsUiPlugin.getDefault(), 5990, "Fail Getting all EJB Root Object");
		}
		
		// Reached only after a CoreException: any roots gathered so far are discarded and an empty
		// array is returned.
		return new Object[] {};
	}
	
	protected Object getPrimaryRootObject(IProject project) {
		EObject primaryRoot = null;
		J2EENature nature = J2EENature.getRegisteredRuntime(project);
		if (nature != null) {
			EditModel root = null;
			try {
				// Access is taken with this provider as owner, and the finally block releases it
				// with the same owner, even if reading the root throws.
				root = nature.getJ2EEEditModelForRead(this);
				if (root != null && root.getPrimaryRootObject() != null) {
					primaryRoot = root.getPrimaryRootObject();
				}
			} finally {
				if (root != null)
					root.releaseAccess(this);
			}
		}
		return primaryRoot;
	}

	protected IProject[] getEJBProjects() throws CoreException {
		List projectList = new ArrayList();

		IProject[] allProjects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		for (int i = 0; i < allProjects.length; i++) {
			// The isOpen check runs first because hasNature throws CoreException on a closed
			// project.
			if (allProjects[i].isOpen() && allProjects[i].hasNature("com.ibm.wtp.ejb.EJBNature")) {
				projectList.add(allProjects[i]);
			}
		}

		return (IProject[]) projectList.toArray(new IProject[projectList.size()]);
	}

}

/*
 * Makes sure a project can reach the session bean facade runtime classes. When the project's Java
 * model cannot find the runtime exception type, the operation copies sbf_runtime.jar from the
 * plug-in into every EAR project that references the project. It then adds a manifest classpath
 * entry for that JAR, resolved against the first of those EARs. The WTPOperation framework calls
 * execute, which runs copyJARToEAR and then addJARDependency in that order, so the JAR is in the
 * EAR before the manifest names it.
 */
package com.ibm.etools.ejb.sbf.WsSbfModel;

import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.ejb.sbf.EJBSbfPlugin;
import com.ibm.etools.j2ee.j2eeproject.J2EENature;
import com.ibm.etools.j2ee.j2eeproject.J2EEProjectUtilities;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.wtp.j2ee.common.operations.JARDependencyDataModel;
import com.ibm.wtp.j2ee.common.operations.JARDependencyOperation;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.operation.IRunnableContext;

public class AddAbstractSBFJAROperation extends WTPOperation {

	/**
	 * The JAR's file name at the root of each EAR project, and also the single manifest classpath
	 * entry added to the project.
	 */
	private static final String SBF_RUNTIME_JAR_NAME = "sbf_runtime.jar"; //$NON-NLS-1$

	/**
	 * Location of the JAR inside the plug-in, opened through the plug-in's openStream as the copy
	 * source.
	 */
	private static IPath MGR_PATH = new Path("runtime/sbf_runtime.jar"); //$NON-NLS-1$

	/**
	 * The module project being set up; when it is null, execute does nothing.
	 */
	private IProject project;

	public AddAbstractSBFJAROperation(IProject project) {
		this.project = project;
	}

	protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		if (project != null) {
			IJavaProject javaProject = ProjectUtilities.getJavaProject(project);
			// Finding this exception class serves as the test that the runtime is already on the
			// build path; if the type is found and exists, nothing is copied or changed.
			IType type = javaProject.findType("com.ibm.websphere.sbf.exceptions.SessionBeanFacadeException"); //$NON-NLS-1$
			if ((type == null) || (!type.exists())) {
				EARNatureRuntime[] earRuntimes = computeEARNatures();

				// With no referencing EAR (null or empty array) nothing happens, since there is no
				// EAR to hold the JAR.
				if (earRuntimes != null && earRuntimes.length > 0) {
					for (int i = 0; i < earRuntimes.length; i++)
						copyJARToEAR(earRuntimes[i]);
					// The dependency is added once, against the first EAR only; with EARs A and B,
					// both get the JAR but the manifest entry is resolved through A.
					addJARDependency(earRuntimes[0]);
				}
			}
		}
	}

	private void addJARDependency(EARNatureRuntime earRuntime) throws InvocationTargetException, InterruptedException {
		addJARDependencyIfNecessary(project, SBF_RUNTIME_JAR_NAME, earRuntime.getProject(), null, false, false);
	}

	private void addJARDependencyIfNecessary(IProject project, String lastComponent, IProject earProject, IRunnableContext context, boolean update, boolean addedDependency) throws InvocationTargetException, InterruptedException {
		// Each call builds a fresh data model naming the project, the EAR and a one-entry
		// classpath list, then runs the dependency operation with no progress monitor.
		JARDependencyDataModel model = new JARDependencyDataModel();
		model.setProperty("UpdateManifestDataModel.PROJECT_NAME", project.getName()); //$NON-NLS-1$
		model.setProperty("AbstractJARDependencyDataModel.EAR_PROJECT_NAME", earProject.getName()); //$NON-NLS-1$
		List libs = new ArrayList();
		libs.add(lastComponent);
		model.setProperty("UpdateManifestDataModel.CLASSPATH_LIST", libs); //$NON-NLS-1$
		model.setIntProperty("AbstractJARDependencyDataModel.JAR_MANIPULATION_TYPE", 0); //$NON-NLS-1$
		JARDependencyOperation updateManifestOp = new JARDependencyOperation(model);
		updateManifestOp.run(null);
	}

	private void copyJARToEAR(EARNatureRuntime earRuntime) {

		IProject p = earRuntime.getProject();
		IFile mgrJARFile = p.getFile(SBF_RUNTIME_JAR_NAME);
		// An existing file is left as it is, so repeat runs and shared EARs don't overwrite it;
		// copy failures are printed and swallowed, so execute still goes on to add the dependency.
		if (!mgrJARFile.exists())
			try {
				InputStream in = EJBSbfPlugin.getDefault().openStream(MGR_PATH);
				mgrJARFile.create(in, true, null);
			} catch (Exception x) {
				x.printStackTrace();
			}
	}

	private EARNatureRuntime[] computeEARNatures() {
		return J2EEProjectUtilities.getReferencingEARProjects(this.project);
	}

	private J2EENature getJ2EENature() {
		J2EENature nature = null;
		if (this.project != null)
			nature = J2EENature.getRegisteredRuntime(this.project);
		return nature;
	}

}

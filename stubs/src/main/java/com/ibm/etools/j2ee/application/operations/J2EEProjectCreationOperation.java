/*
 * Stands in for the outside J2EE tooling's operation that makes a J2EE project,
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.j2ee.application.operations;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.launching.JavaRuntime;

import com.ibm.etools.application.operations.EARProjectCreationDataModel;
import com.ibm.etools.application.operations.EARProjectCreationOperation;
import com.ibm.etools.ear.earproject.AddModuleToEARProjectCommand;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.emf.workbench.operation.EditModelOperationDataModel;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.ServerCore;

/**
 * Makes the project its {@link J2EEProjectCreationDataModel} describes: the project with its
 * natures, a module's Java source folder and descriptor, its runtime target, and its place in its
 * EAR project.
 */
public class J2EEProjectCreationOperation extends WTPOperation {

	private static final String PLUGIN_ID = "com.ibm.etools.j2ee"; //$NON-NLS-1$

	/**
	 * @param model the new project
	 */
	public J2EEProjectCreationOperation(J2EEProjectCreationDataModel model) {
		super(model);
	}

	protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		J2EEProjectCreationDataModel model = (J2EEProjectCreationDataModel) operationDataModel;
		String name = model.getStringProperty(EditModelOperationDataModel.PROJECT_NAME);
		if (name.length() == 0)
			throw new CoreException(new Status(IStatus.ERROR, PLUGIN_ID, "The project has no name.")); //$NON-NLS-1$
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		if (!project.exists())
			project.create(monitor);
		if (!project.isOpen())
			project.open(monitor);
		J2EEModuleCreationDataModel module = model instanceof J2EEModuleCreationDataModel ? (J2EEModuleCreationDataModel) model : null;
		IProjectDescription description = project.getDescription();
		description.setNatureIds(module == null ? new String[] { model.getNatureId() } : new String[] { JavaCore.NATURE_ID, model.getNatureId() });
		project.setDescription(description, monitor);
		if (module == null) {
			write(project, "META-INF/application.xml", ((EARProjectCreationDataModel) model).getDescriptor()); //$NON-NLS-1$
		} else {
			String[] descriptor = module.getDescriptor();
			write(project, descriptor[0], descriptor[1]);
			if (!project.getFolder(module.getModuleFolder()).exists())
				project.getFolder(module.getModuleFolder()).create(true, true, monitor);
			JavaCore.create(project).setRawClasspath(new IClasspathEntry[] {
					JavaCore.newSourceEntry(project.getFolder(module.getModuleFolder()).getFullPath()),
					JavaCore.newContainerEntry(JavaRuntime.newDefaultJREContainerPath()) }, project.getFullPath().append("bin"), monitor); //$NON-NLS-1$
		}
		if (model.getBooleanProperty(J2EEProjectCreationDataModel.ADD_SERVER_TARGET)) {
			IRuntime runtime = findRuntime(model.getStringProperty(J2EEProjectCreationDataModel.RUNTIME_TARGET_ID));
			if (runtime != null)
				ServerCore.getProjectProperties(project).setRuntimeTarget(runtime, monitor);
		}
		if (module != null && module.getStringProperty(J2EEModuleCreationDataModel.EAR_PROJECT_NAME).length() > 0) {
			IProject ear = ResourcesPlugin.getWorkspace().getRoot().getProject(module.getStringProperty(J2EEModuleCreationDataModel.EAR_PROJECT_NAME));
			if (!ear.exists() && module.getBooleanProperty(J2EEModuleCreationDataModel.EAR_CREATE)) {
				EARProjectCreationDataModel earModel = new EARProjectCreationDataModel();
				earModel.setProperty(EditModelOperationDataModel.PROJECT_NAME, ear.getName());
				earModel.setIntProperty(EARProjectCreationDataModel.EAR_VERSION, module.getJ2EEVersion());
				earModel.setProperty(J2EEProjectCreationDataModel.ADD_SERVER_TARGET, model.getProperty(J2EEProjectCreationDataModel.ADD_SERVER_TARGET));
				earModel.setProperty(J2EEProjectCreationDataModel.RUNTIME_TARGET_ID, model.getProperty(J2EEProjectCreationDataModel.RUNTIME_TARGET_ID));
				new EARProjectCreationOperation(earModel).execute(monitor);
			}
			if (ear.exists())
				new AddModuleToEARProjectCommand(project, ear, null, null, null).execute();
		}
	}

	private static IRuntime findRuntime(String id) {
		List runtimes = ServerCore.getResourceManager().getRuntimes();
		for (int i = 0; i < runtimes.size(); i++) {
			IRuntime runtime = (IRuntime) runtimes.get(i);
			if (runtime.getId().equals(id))
				return runtime;
		}
		return null;
	}

	private static void write(IContainer root, String path, String text) throws CoreException {
		IContainer folder = root;
		String[] segments = path.split("/"); //$NON-NLS-1$
		for (int i = 0; i < segments.length - 1; i++) {
			IFolder next = folder.getFolder(new Path(segments[i]));
			if (!next.exists())
				next.create(true, true, null);
			folder = next;
		}
		IFile file = folder.getFile(new Path(segments[segments.length - 1]));
		if (file.exists())
			return;
		try {
			file.create(new ByteArrayInputStream(text.getBytes("UTF-8")), true, null); //$NON-NLS-1$
		} catch (UnsupportedEncodingException e) {
			throw new CoreException(new Status(IStatus.ERROR, PLUGIN_ID, e.getMessage(), e));
		}
	}
}

/*
 * Stand-in for the annotation framework of an application server's rapid-deployment tools (not
 * served by any registry): the operation turning annotation support on or off in a project. Written from its callers.
 */
package com.ibm.ws.rd.operations;

import com.ibm.ws.rd.annotations.core.AnnotationBuilder;
import com.ibm.wtp.common.operation.WTPOperation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.QualifiedName;

/**
 * Turns annotation support on or off in a project, recording it as a persistent property of
 * the project: on, the project gets the annotation builder ({@link AnnotationBuilder}) before
 * its other builders; off, it loses it.
 */
public class AnnotationsSupportOperation extends WTPOperation {

	/** The project property telling that annotation support is on. */
	public static final QualifiedName ANNOTATIONS_SUPPORT = new QualifiedName("com.ibm.ws.rd", "annotationsSupport"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * @param model what to do
	 */
	public AnnotationsSupportOperation(AnnotationsSupportDataModel model) {
		super(model);
	}

	protected void execute(IProgressMonitor monitor) throws CoreException {
		String name = operationDataModel.getStringProperty(AnnotationsSupportDataModel.PROJECT_NAME);
		if (name == null)
			return;
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		if (!project.isAccessible())
			return;
		boolean add = operationDataModel.getBooleanProperty(AnnotationsSupportDataModel.ADD_ANNOTATIONS);
		project.setPersistentProperty(ANNOTATIONS_SUPPORT, add ? Boolean.TRUE.toString() : null);
		IProjectDescription description = project.getDescription();
		List commands = new ArrayList(Arrays.asList(description.getBuildSpec()));
		ICommand builder = null;
		for (int i = 0; i < commands.size(); i++)
			if (AnnotationBuilder.BUILDER_ID.equals(((ICommand) commands.get(i)).getBuilderName()))
				builder = (ICommand) commands.get(i);
		if (add == (builder != null))
			return;
		if (add) {
			builder = description.newCommand();
			builder.setBuilderName(AnnotationBuilder.BUILDER_ID);
			commands.add(0, builder);
		} else
			commands.remove(builder);
		description.setBuildSpec((ICommand[]) commands.toArray(new ICommand[commands.size()]));
		project.setDescription(description, monitor);
	}
}

/*
 * Stand-in for the annotation framework of an application server's rapid-deployment tools (not
 * served by any registry): the operation turning annotation support on or off in a project. Written from its callers.
 */
package com.ibm.ws.rd.operations;

import com.ibm.wtp.common.operation.WTPOperation;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.QualifiedName;

/**
 * Turns annotation support on or off in a project, recording it as a persistent property of
 * the project.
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
	}
}

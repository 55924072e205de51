package com.ibm.rational.test.ct.core.model.project;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;

/**
 * Marks the projects that hold component tests and their execution images; it adds no builder,
 * the builder comes with {@link NXTBuilderNature}.
 */
public class NXTImageNature implements IProjectNature {

	private IProject project;

	/**
	 * There is nothing to add or remove when the nature is set on or cleared from a project, since
	 * it has no builder.
	 */
	public void configure() {
	}

	public void deconfigure() {
	}

	public IProject getProject() {
		return project;
	}

	/**
	 * The platform calls this when the nature is created for a project.
	 */
	public void setProject(IProject project) {
		this.project = project;
	}
}

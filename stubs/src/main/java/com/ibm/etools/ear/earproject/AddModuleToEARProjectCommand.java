/*
 * Stands in for the outside J2EE tooling's command that adds a module project to an EAR project,
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.ear.earproject;

import org.eclipse.core.resources.IProject;

/**
 * The command that adds a module project to an EAR project.
 */
public class AddModuleToEARProjectCommand {

	private final IProject project;

	private final IProject ear;

	/**
	 * @param project the module project
	 * @param ear the EAR project
	 * @param uri the URI of the module in the application (<code>null</code>: its default)
	 * @param contextRoot the context root of a web module
	 * @param altDD the alternative descriptor of the module, or <code>null</code>
	 */
	public AddModuleToEARProjectCommand(IProject project, IProject ear, String uri, String contextRoot, String altDD) {
		this.project = project;
		this.ear = ear;
	}

	/**
	 * Runs the command.
	 */
	public void execute() {
		EARProjectReferences.set(ear, project, true);
	}
}

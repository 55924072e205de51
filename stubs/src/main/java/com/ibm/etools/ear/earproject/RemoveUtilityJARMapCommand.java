/*
 * Stands in for the outside J2EE tooling's command that drops a utility jar from an EAR project,
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.ear.earproject;

import org.eclipse.core.resources.IProject;

/**
 * The command that drops a utility jar from an EAR project.
 */
public class RemoveUtilityJARMapCommand {

	private final IProject project;

	private final IProject ear;

	/**
	 * @param ear the EAR project
	 * @param uri the URI of the jar in the application
	 * @param project the utility Java project
	 */
	public RemoveUtilityJARMapCommand(IProject ear, String uri, IProject project) {
		this.project = project;
		this.ear = ear;
	}

	/**
	 * Runs the command.
	 */
	public void execute() {
		EARProjectReferences.set(ear, project, false);
	}
}

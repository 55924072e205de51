/*
 * Stands in for the outside J2EE tooling's command that drops a module from an EAR project,
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.ear.earproject;

import org.eclipse.core.resources.IProject;

import com.ibm.etools.application.Module;

/**
 * The command that drops a module from an EAR project.
 */
public class RemoveModuleFromEARProjectCommand {

	private final Module module;

	private final IProject ear;

	/**
	 * @param module the module (see {@link EARNatureRuntime#getModule(IProject)})
	 * @param ear the EAR project
	 */
	public RemoveModuleFromEARProjectCommand(Module module, IProject ear) {
		this.module = module;
		this.ear = ear;
	}

	/**
	 * Runs the command.
	 */
	public void execute() {
		EARNatureRuntime runtime = EARNatureRuntime.getRuntime(ear);
		Object project = runtime == null || module == null ? null : runtime.getModuleProject(module.getUri());
		if (project instanceof IProject)
			EARProjectReferences.set(ear, (IProject) project, false);
	}
}

/*
 * Adds and removes a builder command in the build specification of the attached project.
 * setProject must run first, because configure and deconfigure both read the project description,
 * rebuild the command array and write the description back.
 */
package com.ibm.rational.test.ct.core.model.project;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;

/**
 * The nature of a NXT project.
 */
public class NXTBuilderNature implements IProjectNature {
	
	private IProject project;
	
	public void configure() throws CoreException {
		IProjectDescription description = project.getDescription();
        // The copy is one slot longer, so existing commands keep their order and the new one goes
        // last; for example, 2 commands become 3.
        ICommand[] specs = new ICommand[description.getBuildSpec().length + 1];
        System.arraycopy(description.getBuildSpec(), 0, specs, 0,
                description.getBuildSpec().length);

        ICommand command = description.newCommand();
        command.setBuilderName("com.ibm.rational.test.ct.core.ctbuilder");
        specs[specs.length - 1] = command;
        description.setBuildSpec(specs);
        project.setDescription(description, null);
	}

	public void deconfigure() throws CoreException {
		IProjectDescription description = project.getDescription();
        ICommand[] oldSpecs = description.getBuildSpec();
        int count = 0;
        for (int i = 0; i < oldSpecs.length; ++i) {
            // Matches are nulled in place and counted so the second pass can size the result
            // exactly: 3 commands with 1 match give 2. Every match is dropped, including repeats.
            if (oldSpecs[i].getBuilderName().equals("com.ibm.rational.test.ct.core.ctbuilder")) {
                oldSpecs[i] = null;
                ++count;
            }
        }
        ICommand[] newSpecs = new ICommand[oldSpecs.length - count];
        int j = 0;
        for (int i = 0; i < oldSpecs.length; ++i) {
            if (oldSpecs[i] != null)
                newSpecs[j++] = oldSpecs[i];
        }
        description.setBuildSpec(newSpecs);
        project.setDescription(description, null);
	}

	public IProject getProject() {
		return this.project;
	}

	public void setProject(IProject project) {
		this.project = project;
	}
}

/*
 * Stands in for the outside J2EE tooling's EAR project commands (their common part),
 * which no registry serves: written from their callers.
 */
package com.ibm.etools.ear.earproject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;

/**
 * An EAR project holds its modules and utility jars as project references.
 */
final class EARProjectReferences {

	private EARProjectReferences() {
	}

	/**
	 * Adds (or drops) the project among the EAR project's references.
	 */
	static void set(IProject ear, IProject project, boolean add) {
		try {
			IProjectDescription description = ear.getDescription();
			List references = new ArrayList(Arrays.asList(description.getReferencedProjects()));
			if (add == references.contains(project))
				return;
			if (add)
				references.add(project);
			else
				references.remove(project);
			description.setReferencedProjects((IProject[]) references.toArray(new IProject[references.size()]));
			ear.setDescription(description, null);
		} catch (CoreException e) {
			throw new IllegalStateException(ear.getName() + ": " + e.getMessage()); //$NON-NLS-1$
		}
	}
}

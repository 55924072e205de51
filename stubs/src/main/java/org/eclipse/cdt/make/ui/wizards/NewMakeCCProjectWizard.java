/*
 * Stand-in for the C/C++ tooling's make UI (not served by any registry): the wizard that creates a C++ project
 * built by a makefile. The project gets the C and C++ natures of the served C/C++ core.
 */
package org.eclipse.cdt.make.ui.wizards;

import org.eclipse.cdt.core.CCProjectNature;
import org.eclipse.cdt.ui.wizards.NewCProjectWizard;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Creates a C++ project whose build is the user's makefile.
 */
public class NewMakeCCProjectWizard extends NewCProjectWizard {

	public NewMakeCCProjectWizard() {
		setWindowTitle("New Standard Make C++ Project"); //$NON-NLS-1$
	}

	protected void addNatures(IProject project, IProgressMonitor monitor) throws CoreException {
		super.addNatures(project, monitor);
		CCProjectNature.addCCNature(project, monitor);
	}
}

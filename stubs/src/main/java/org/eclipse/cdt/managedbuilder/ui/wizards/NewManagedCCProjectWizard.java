/*
 * Stand-in for the C/C++ tooling's managed build UI (not served by any registry): the wizard that creates a
 * managed-make C++ project. The project gets the C and C++ natures of the served C/C++ core.
 */
package org.eclipse.cdt.managedbuilder.ui.wizards;

import org.eclipse.cdt.make.ui.wizards.NewMakeCCProjectWizard;

/**
 * Creates a C++ project whose makefile the tooling manages.
 */
public class NewManagedCCProjectWizard extends NewMakeCCProjectWizard {

	public NewManagedCCProjectWizard() {
		setWindowTitle("New Managed Make C++ Project"); //$NON-NLS-1$
	}
}

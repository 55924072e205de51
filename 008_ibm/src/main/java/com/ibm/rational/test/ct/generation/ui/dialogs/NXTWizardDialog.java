/*
 * Subclasses the JFace WizardDialog without changing its behaviour; the one constructor passes the
 * shell and wizard straight through.
 */
package com.ibm.rational.test.ct.generation.ui.dialogs;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

public class NXTWizardDialog extends WizardDialog {
	/*
	 * @see WizardDialog#WizardDialog
	 */
	public NXTWizardDialog(Shell parentShell, IWizard newWizard) {
		super(parentShell, newWizard);
	}
}

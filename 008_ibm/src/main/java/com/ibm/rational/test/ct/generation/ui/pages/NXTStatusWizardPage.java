/*
 * Base wizard page whose messages and completeness come from the statuses that subclasses return
 * from analysePage. validatePage picks the most severe status and shows it as an error or a
 * message unless initializing. It returns whether that severity is below a stop level, which
 * defaults to IStatus.ERROR.
 */
package com.ibm.rational.test.ct.generation.ui.pages;

import com.ibm.rational.test.ct.infrastructure.util.StatusUtil;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Composite;

public abstract class NXTStatusWizardPage extends NXTWizardPage
{

	public NXTStatusWizardPage(String pageName) {
		super(pageName);
	}

	public NXTStatusWizardPage(String pageName, String title,
			ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
	}

	abstract public void createControl(Composite parent);

	protected abstract IStatus[] analysePage();

	public boolean validatePage() {
		return validatePage(true, IStatus.ERROR);
	}

	public boolean validatePage(boolean initializing) {
		return validatePage(initializing, IStatus.ERROR);
	}

	public boolean validatePage(boolean initializing, int stopLevel) {
		setErrorMessage(null);
		setMessage(null);
		IStatus status = StatusUtil.findMostSevere(analysePage());
		// While initializing, only the description is shown, so a fresh page opens without an
		// error even if its status has one.
		if (!initializing && status.getSeverity() >= IStatus.ERROR) {
			setErrorMessage(status.getMessage());
		} else if (!initializing && status.getSeverity() > IStatus.OK) {
			setMessage(status.getMessage(), status.getSeverity());
		} else {
			//Default description (without error or message level).
			setMessage(getDescription());
		}
		// With OK 0, INFO 1, WARNING 2 and ERROR 4, a WARNING passes for stopLevel ERROR but fails
		// for stopLevel INFO.
		return status.getSeverity() < stopLevel;
	}
}

/*
 * Stands in for the outside J2EE tooling API (its wizard framework), which no registry serves:
 * written from its callers.
 */
package com.ibm.wtp.common.ui.wizard;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Composite;

import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.operation.WTPOperationDataModelEvent;
import com.ibm.wtp.common.operation.WTPOperationDataModelListener;

/**
 * A page of a {@link WTPWizard}: its controls are kept in step with the model's properties (see
 * {@link #synchHelper}), and the page is complete when the properties it names are valid.
 */
public abstract class WTPWizardPage extends WizardPage implements WTPOperationDataModelListener {

	protected WTPOperationDataModel model;

	protected WTPDataModelSynchHelper synchHelper;

	/** Whether the page has not yet been shown (true during its first {@link #enter()}). */
	protected boolean isFirstTimeToPage = true;

	protected WTPWizardPage(WTPOperationDataModel model, String pageName) {
		this(model, pageName, null, null);
	}

	protected WTPWizardPage(WTPOperationDataModel model, String pageName, String title, ImageDescriptor image) {
		super(pageName, title, image);
		this.model = model;
		synchHelper = new WTPDataModelSynchHelper(model);
		model.addListener(this);
	}

	public WTPOperationDataModel getModel() {
		return model;
	}

	/** Makes the page's controls. */
	protected abstract Composite createTopLevelComposite(Composite parent);

	/** The properties whose validity makes the page complete. */
	protected abstract String[] getValidationPropertyNames();

	public void createControl(Composite parent) {
		setControl(createTopLevelComposite(parent));
		restoreDefaultSettings();
		validatePage();
	}

	/**
	 * Shows the message of the first property that is not OK (an error as the error message, else as a
	 * warning or information); the page is complete when the model is valid.
	 */
	protected void validatePage() {
		String[] names = getValidationPropertyNames();
		IStatus status = Status.OK_STATUS;
		for (int i = 0; names != null && i < names.length && (status == null || status.isOK()); i++)
			status = model.validateProperty(names[i]);
		boolean error = status != null && status.getSeverity() == IStatus.ERROR;
		setErrorMessage(error ? status.getMessage() : null);
		setMessage(error || status == null || status.isOK() ? null : status.getMessage(),
			status != null && status.getSeverity() == IStatus.WARNING ? WARNING : INFORMATION);
		setPageComplete(model.isValid());
	}

	public void propertyChanged(WTPOperationDataModelEvent event) {
		if (getControl() != null && !getControl().isDisposed())
			validatePage();
	}

	/** Called when the page is shown. */
	protected void enter() {
		validatePage();
	}

	/** Called when the page is left. */
	protected void exit() {
		storeDefaultSettings();
	}

	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible) {
			enter();
			isFirstTimeToPage = false;
		} else
			exit();
	}

	/** Remembers the page's settings for the next time; nothing here. */
	protected void storeDefaultSettings() {
	}

	/** Restores remembered settings; nothing here. */
	protected void restoreDefaultSettings() {
	}

	public void dispose() {
		model.removeListener(this);
		super.dispose();
	}
}

/*
 * Stands in for the outside J2EE tooling API (its wizard framework), which no registry serves:
 * written from its callers.
 */
package com.ibm.wtp.common.ui.wizard;

import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;

/**
 * A model nested in a wizard's model that names the pages (property {@link #SKIP_PAGES}, a String[])
 * the wizard leaves out.
 */
public class WTPWizardSkipPageDataModel extends WTPOperationDataModel {

	public static final String SKIP_PAGES = "WTPWizardSkipPageDataModel.SKIP_PAGES"; //$NON-NLS-1$

	protected void initValidBaseProperties() {
		super.initValidBaseProperties();
		addValidBaseProperty(SKIP_PAGES);
	}

	/** This model has no operation of its own. */
	public WTPOperation getDefaultOperation() {
		return null;
	}
}

/*
 * Stands in for the outside J2EE tooling's wizard of the exclude list, which no registry
 * serves: written from its callers.
 */
package com.ibm.etools.ejb.ui.wizards;

import com.ibm.etools.ejb.ui.wizards.operations.EJBDataModel;
import com.ibm.wtp.common.operation.WTPOperationDataModel;

/**
 * Chooses beans ("pageOne") and their methods ("pageTwo") that no one may call: the exclude
 * list's methods of these beans.
 */
public class ExcludeListWizard extends MethodsWizard {

	public ExcludeListWizard(EJBDataModel model) {
		super(model, "Exclude List"); //$NON-NLS-1$
	}

	protected WTPOperationDataModel createDefaultModel() {
		return new EJBDataModel();
	}

	public void addPages() {
		addPageUnlessSkipped(new BeansPage((EJBDataModel) model, "pageOne")); //$NON-NLS-1$
		addPageUnlessSkipped(new MethodsPage((EJBDataModel) model, "pageTwo")); //$NON-NLS-1$
	}
}

/*
 * Stands in for the outside J2EE tooling's EJB 1.1 finder wizard, which no registry serves:
 * written from its callers.
 */
package com.ibm.etools.ejb.ui.wizards;

import com.ibm.etools.common.ui.wizards.TextFieldsWizard;
import com.ibm.etools.ejb.ui.operations.Ejb11FinderDataModel;
import com.ibm.wtp.common.operation.WTPOperationDataModel;

/**
 * Names a finder method of a CMP 1.x entity bean, its parameters and the where clause that finds
 * its beans; finishing adds the finder.
 */
public class Ejb11FinderWizard extends TextFieldsWizard {

	public Ejb11FinderWizard(Ejb11FinderDataModel model) {
		super(model, "Add Finder", "finder", new String[] {"Method name:", "Parameters (type name, ...):", "Where clause:"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			new String[] {Ejb11FinderDataModel.METHOD_NAME, Ejb11FinderDataModel.PARAMETERS, Ejb11FinderDataModel.WHERE_CLAUSE});
	}

	protected WTPOperationDataModel createDefaultModel() {
		return new Ejb11FinderDataModel();
	}
}

/*
 * Stands in for the outside J2EE tooling's query wizard, which no registry serves: written from
 * its callers.
 */
package com.ibm.etools.ejb.ui.wizards;

import com.ibm.etools.common.ui.wizards.TextFieldsWizard;
import com.ibm.etools.ejb.ui.wizards.operations.QueryDataModel;
import com.ibm.wtp.common.operation.WTPOperationDataModel;

/**
 * Names a query method of a CMP 2.x entity bean, its parameters and its EJB QL; finishing adds the
 * query.
 */
public class QueryWizard extends TextFieldsWizard {

	public QueryWizard(QueryDataModel model) {
		super(model, "Add Query", "query", new String[] {"Method name:", "Parameters (type name, ...):", "EJB QL:"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			new String[] {QueryDataModel.METHOD_NAME, QueryDataModel.PARAMETERS, QueryDataModel.EJB_QL});
	}

	protected WTPOperationDataModel createDefaultModel() {
		return new QueryDataModel();
	}
}

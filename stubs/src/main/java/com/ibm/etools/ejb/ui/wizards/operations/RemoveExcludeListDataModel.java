/*
 * Stands in for the outside J2EE tooling's data model of the removal of beans' methods from the exclude list, which no registry
 * serves: written from its callers.
 */
package com.ibm.etools.ejb.ui.wizards.operations;

import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.ExcludeList;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.ejb.ui.provider.AbstractMethodsContentProvider;
import com.ibm.wtp.emf.workbench.operation.EditModelOperationDataModel;

import java.util.List;

import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Its operation removes the exclude list's methods of the beans of the items (`AbstractMethodsContentProvider.EJBMethodItem`s) of the list {@link #ITEMS}.
 */
public class RemoveExcludeListDataModel extends EditModelOperationDataModel {

	public static final String ITEMS = "RemoveExcludeListDataModel.ITEMS"; //$NON-NLS-1$

	protected void initValidBaseProperties() {
		super.initValidBaseProperties();
		addValidBaseProperty(ITEMS);
		addValidBaseProperty(EJBDataModel.EDITING_DOMAIN);
	}

	/** The model of the removal in the project. */
	public static RemoveExcludeListDataModel createModel(String projectName, EditingDomain domain, List items) {
		RemoveExcludeListDataModel model = new RemoveExcludeListDataModel();
		model.setProperty(PROJECT_NAME, projectName);
		model.setProperty(EJBDataModel.EDITING_DOMAIN, domain);
		model.setProperty(ITEMS, items);
		return model;
	}

	public WTPOperation getDefaultOperation() {
		return new DescriptorOperation(this) {
			protected void change(EJBJar jar) {
				List items = (List) getProperty(ITEMS);
				for (int i = 0; items != null && i < items.size(); i++) {
					AbstractMethodsContentProvider.EJBMethodItem item = (AbstractMethodsContentProvider.EJBMethodItem) items.get(i);
					if (item.parent instanceof ExcludeList)
						((ExcludeList) item.parent).getMethodElements().removeAll(((ExcludeList) item.parent).getMethodElements(item.ejb));
				}
			}
		};
	}
}

/*
 * Stands in for the outside J2EE tooling's data model of the removal of method permissions, which no registry
 * serves: written from its callers.
 */
package com.ibm.etools.ejb.ui.wizards.operations;

import com.ibm.etools.ejb.EJBJar;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.emf.workbench.operation.EditModelOperationDataModel;

import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Its operation removes the method permissions of the list {@link #METHOD_PERMISSIONS}.
 */
public class RemoveMethodPermissionsDataModel extends EditModelOperationDataModel {

	public static final String METHOD_PERMISSIONS = "RemoveMethodPermissionsDataModel.METHOD_PERMISSIONS"; //$NON-NLS-1$

	protected void initValidBaseProperties() {
		super.initValidBaseProperties();
		addValidBaseProperty(METHOD_PERMISSIONS);
		addValidBaseProperty(EJBDataModel.EDITING_DOMAIN);
	}

	/** The model of the removal in the project. */
	public static RemoveMethodPermissionsDataModel createModel(String projectName, EditingDomain domain, List items) {
		RemoveMethodPermissionsDataModel model = new RemoveMethodPermissionsDataModel();
		model.setProperty(PROJECT_NAME, projectName);
		model.setProperty(EJBDataModel.EDITING_DOMAIN, domain);
		model.setProperty(METHOD_PERMISSIONS, items);
		return model;
	}

	public WTPOperation getDefaultOperation() {
		return new DescriptorOperation(this) {
			protected void change(EJBJar jar) {
				List items = (List) getProperty(METHOD_PERMISSIONS);
				for (int i = 0; items != null && i < items.size(); i++)
					EcoreUtil.remove((org.eclipse.emf.ecore.EObject) items.get(i));
			}
		};
	}
}

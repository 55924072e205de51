/*
 * Stands in for the outside J2EE tooling's data model of its new-bean wizard, which no
 * registry serves: written from its callers.
 */
package com.ibm.etools.ejb.creation.model.wizard;

import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.ejb.operations.CreateCMPBeanDataModel;
import com.ibm.wtp.ejb.operations.CreateEnterpriseBeanDataModel;
import com.ibm.wtp.ejb.operations.CreateEntityBeanDataModel;
import com.ibm.wtp.ejb.operations.CreateMessageDrivenBeanDataModel;
import com.ibm.wtp.ejb.operations.CreateSessionBeanDataModel;
import com.ibm.wtp.emf.workbench.operation.EditModelOperationDataModel;

/**
 * A new bean of a kind to choose: the model of the bean of the chosen kind ({@link #EJB_TYPE_MODEL})
 * is nested, so the bean's properties (project, name, package) are set through this model.
 */
public class NewEJBCreationWizardDataModel extends WTPOperationDataModel {

	/** The model of the bean of the chosen kind (a {@link CreateEnterpriseBeanDataModel}). */
	public static final String EJB_TYPE_MODEL = "NewEJBCreationWizardDataModel.ejbTypeModel"; //$NON-NLS-1$

	/** The kind of the bean: one of {@link #KINDS}. */
	public static final String EJB_TYPE = "NewEJBCreationWizardDataModel.ejbType"; //$NON-NLS-1$

	public static final String[] KINDS = {"CMP entity", "BMP entity", "Session", "Message-driven"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	private static final String[] KEPT = {EditModelOperationDataModel.PROJECT_NAME, CreateEnterpriseBeanDataModel.BEAN_NAME,
		CreateEnterpriseBeanDataModel.DEFAULT_PACKAGE_NAME, CreateEnterpriseBeanDataModel.ALLOW_PROJECT_CHANGE};

	public NewEJBCreationWizardDataModel() {
		setProperty(EJB_TYPE, KINDS[0]);
	}

	protected void initValidBaseProperties() {
		super.initValidBaseProperties();
		addValidBaseProperty(EJB_TYPE_MODEL);
		addValidBaseProperty(EJB_TYPE);
	}

	/** Choosing a kind makes the bean model of that kind, with the properties set so far. */
	protected boolean doSetProperty(String propertyName, Object value) {
		super.doSetProperty(propertyName, value);
		if (EJB_TYPE.equals(propertyName)) {
			CreateEnterpriseBeanDataModel old = (CreateEnterpriseBeanDataModel) getProperty(EJB_TYPE_MODEL);
			CreateEnterpriseBeanDataModel bean = newBeanModel((String) value);
			for (int i = 0; old != null && i < KEPT.length; i++)
				if (old.isSet(KEPT[i]))
					bean.setProperty(KEPT[i], old.getProperty(KEPT[i]));
			removeNestedModel(EJB_TYPE_MODEL);
			addNestedModel(EJB_TYPE_MODEL, bean);
			super.doSetProperty(EJB_TYPE_MODEL, bean);
		}
		return true;
	}

	private static CreateEnterpriseBeanDataModel newBeanModel(String kind) {
		if (KINDS[1].equals(kind))
			return new CreateEntityBeanDataModel();
		if (KINDS[2].equals(kind))
			return new CreateSessionBeanDataModel();
		if (KINDS[3].equals(kind))
			return new CreateMessageDrivenBeanDataModel();
		return new CreateCMPBeanDataModel();
	}

	/** The operation of the bean model. */
	public WTPOperation getDefaultOperation() {
		return ((CreateEnterpriseBeanDataModel) getProperty(EJB_TYPE_MODEL)).getDefaultOperation();
	}
}

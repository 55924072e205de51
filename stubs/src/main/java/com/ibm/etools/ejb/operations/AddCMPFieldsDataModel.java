/*
 * Stands in for the outside J2EE tooling's data model that adds CMP fields to a bean, which no
 * registry serves: written from its callers.
 */
package com.ibm.etools.ejb.operations;

import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.creation.CMPField;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.emf.workbench.operation.EditModelOperationDataModel;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * The CMP fields (a list of {@link CMPField}) to add to a CMP entity bean.
 */
public class AddCMPFieldsDataModel extends EditModelOperationDataModel {

	public static final String ENTERPRISE_BEAN = "AddCMPFieldsDataModel.ENTERPRISE_BEAN"; //$NON-NLS-1$

	public static final String CMP_FIELD_LIST = "AddCMPFieldsDataModel.CMP_FIELD_LIST"; //$NON-NLS-1$

	protected void initValidBaseProperties() {
		super.initValidBaseProperties();
		addValidBaseProperty(ENTERPRISE_BEAN);
		addValidBaseProperty(CMP_FIELD_LIST);
	}

	/** The fields entered, the list's value until another list is set. */
	private final List fields = new ArrayList();

	protected Object getDefaultProperty(String propertyName) {
		if (CMP_FIELD_LIST.equals(propertyName))
			return fields;
		return super.getDefaultProperty(propertyName);
	}

	/** @return the fields to add */
	public List getCMPFields() {
		return (List) getProperty(CMP_FIELD_LIST);
	}

	protected IStatus doValidateProperty(String propertyName) {
		if (ENTERPRISE_BEAN.equals(propertyName)) {
			if (!(getProperty(ENTERPRISE_BEAN) instanceof ContainerManagedEntity))
				return error("CMP fields are added to a CMP entity bean."); //$NON-NLS-1$
			return OK_STATUS;
		}
		if (CMP_FIELD_LIST.equals(propertyName)) {
			ContainerManagedEntity bean = (ContainerManagedEntity) getProperty(ENTERPRISE_BEAN);
			List fields = getCMPFields();
			if (fields.isEmpty())
				return error("No CMP field is entered."); //$NON-NLS-1$
			for (int i = 0; i < fields.size(); i++) {
				CMPField field = (CMPField) fields.get(i);
				if (field.getName() == null || field.getName().length() == 0 || !Character.isJavaIdentifierStart(field.getName().charAt(0)))
					return error("Not a field name: " + field.getName()); //$NON-NLS-1$
				if (bean != null && bean.getPersistentAttribute(field.getName()) != null)
					return error(bean.getName() + " already has a field named " + field.getName() + "."); //$NON-NLS-1$ //$NON-NLS-2$
				for (int j = 0; j < i; j++)
					if (field.getName().equals(((CMPField) fields.get(j)).getName()))
						return error("The field " + field.getName() + " is entered twice."); //$NON-NLS-1$ //$NON-NLS-2$
			}
			return OK_STATUS;
		}
		return super.doValidateProperty(propertyName);
	}

	private static IStatus error(String message) {
		return new Status(IStatus.ERROR, EJBRelationshipDataModel.PLUGIN_ID, message);
	}

	public WTPOperation getDefaultOperation() {
		return new AddCMPFieldsOperation(this);
	}
}

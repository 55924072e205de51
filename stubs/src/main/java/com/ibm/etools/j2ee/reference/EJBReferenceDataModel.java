/*
 * Stands in for the outside J2EE tooling's data model of an EJB reference, which no registry
 * serves: written from its callers.
 */
package com.ibm.etools.j2ee.reference;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.j2ee.common.EjbRef;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.emf.workbench.operation.EditModelOperationDataModel;

import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * A reference of a bean (the owner) to another bean (the target), local or remote, under a name
 * (by default <code>ejb/&lt;target&gt;</code>, numbered when the owner has it already).
 */
public class EJBReferenceDataModel extends EditModelOperationDataModel {

	public static final String OWNER = "ReferenceDataModel.OWNER"; //$NON-NLS-1$

	public static final String REF_NAME = "ReferenceDataModel.REF_NAME"; //$NON-NLS-1$

	public static final String TARGET = "EJBReferenceDataModel.TARGET"; //$NON-NLS-1$

	/** <code>Local</code> or <code>Remote</code>. */
	public static final String LOCAL_REMOTE_TYPE = "EJBReferenceDataModel.LOCAL_REMOTE_TYPE"; //$NON-NLS-1$

	/** Whether the default name is made unique among the owner's references. */
	public static final String CREATE_VALID_DEFAULT_NAME = "EJBReferenceDataModel.CREATE_VALID_DEFAULT_NAME"; //$NON-NLS-1$

	static final String PLUGIN_ID = "com.ibm.etools.j2ee"; //$NON-NLS-1$

	protected void initValidBaseProperties() {
		super.initValidBaseProperties();
		addValidBaseProperty(OWNER);
		addValidBaseProperty(REF_NAME);
		addValidBaseProperty(TARGET);
		addValidBaseProperty(LOCAL_REMOTE_TYPE);
		addValidBaseProperty(CREATE_VALID_DEFAULT_NAME);
	}

	/** @return whether the reference is local */
	public boolean isLocal() {
		return !"Remote".equals(getStringProperty(LOCAL_REMOTE_TYPE)); //$NON-NLS-1$
	}

	/** @return the references of the owner of the kind chosen */
	List getReferences() {
		EnterpriseBean owner = (EnterpriseBean) getProperty(OWNER);
		return owner == null ? null : isLocal() ? owner.getEjbLocalRefs() : owner.getEjbRefs();
	}

	protected Object getDefaultProperty(String propertyName) {
		if (LOCAL_REMOTE_TYPE.equals(propertyName))
			return "Local"; //$NON-NLS-1$
		if (CREATE_VALID_DEFAULT_NAME.equals(propertyName))
			return Boolean.FALSE;
		if (REF_NAME.equals(propertyName)) {
			EnterpriseBean target = (EnterpriseBean) getProperty(TARGET);
			if (target == null)
				return null;
			String name = "ejb/" + target.getName(); //$NON-NLS-1$
			if (!getBooleanProperty(CREATE_VALID_DEFAULT_NAME))
				return name;
			String unique = name;
			for (int n = 1; find(unique) != null; n++)
				unique = name + n;
			return unique;
		}
		return super.getDefaultProperty(propertyName);
	}

	EjbRef find(String name) {
		EnterpriseBean owner = (EnterpriseBean) getProperty(OWNER);
		if (owner == null)
			return null;
		for (int k = 0; k < 2; k++) {
			List refs = k == 0 ? owner.getEjbRefs() : owner.getEjbLocalRefs();
			for (int i = 0; i < refs.size(); i++)
				if (name.equals(((EjbRef) refs.get(i)).getName()))
					return (EjbRef) refs.get(i);
		}
		return null;
	}

	protected IStatus doValidateProperty(String propertyName) {
		if (OWNER.equals(propertyName) || TARGET.equals(propertyName)) {
			if (!(getProperty(propertyName) instanceof EnterpriseBean))
				return new Status(IStatus.ERROR, PLUGIN_ID, "A reference needs an owner and a target bean."); //$NON-NLS-1$
			return OK_STATUS;
		}
		if (LOCAL_REMOTE_TYPE.equals(propertyName)) {
			EnterpriseBean target = (EnterpriseBean) getProperty(TARGET);
			if (target != null && (isLocal() ? !target.hasLocalClient() : !target.hasRemoteClient()))
				return new Status(IStatus.ERROR, PLUGIN_ID, target.getName() + " has no " + (isLocal() ? "local" : "remote") + " client view."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			return OK_STATUS;
		}
		if (REF_NAME.equals(propertyName)) {
			String name = getStringProperty(REF_NAME);
			if (name == null || name.trim().length() == 0)
				return new Status(IStatus.ERROR, PLUGIN_ID, "The reference needs a name."); //$NON-NLS-1$
			if (find(name) != null)
				return new Status(IStatus.ERROR, PLUGIN_ID, "A reference named " + name + " already exists."); //$NON-NLS-1$ //$NON-NLS-2$
			return OK_STATUS;
		}
		return super.doValidateProperty(propertyName);
	}

	public WTPOperation getDefaultOperation() {
		return new EJBReferenceCreationOperation(this);
	}
}

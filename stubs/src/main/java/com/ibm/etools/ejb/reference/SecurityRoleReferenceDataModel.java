/*
 * Stands in for the outside J2EE tooling's data model of a security role reference of a bean,
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.ejb.reference;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.j2ee.common.SecurityRoleRef;
import com.ibm.etools.j2ee.common.impl.CommonPackageImpl;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;

import java.io.IOException;
import java.util.Collections;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * A security role reference ({@link #REF_NAME}, linked to the role {@link #LINK}) of a bean
 * ({@link #OWNER}). Its operation adds it to the bean and saves the descriptor.
 */
public class SecurityRoleReferenceDataModel extends WTPOperationDataModel {

	public static final String OWNER = "ReferenceDataModel.OWNER"; //$NON-NLS-1$

	public static final String REF_NAME = "ReferenceDataModel.REF_NAME"; //$NON-NLS-1$

	/** The name of the security role the reference is linked to. */
	public static final String LINK = "SecurityRoleReferenceDataModel.ROLE_LINK"; //$NON-NLS-1$

	public static final String DESCRIPTION = "ReferenceDataModel.DESCRIPTION"; //$NON-NLS-1$

	protected void initValidBaseProperties() {
		super.initValidBaseProperties();
		addValidBaseProperty(OWNER);
		addValidBaseProperty(REF_NAME);
		addValidBaseProperty(LINK);
		addValidBaseProperty(DESCRIPTION);
	}

	protected IStatus doValidateProperty(String propertyName) {
		if (REF_NAME.equals(propertyName)) {
			String name = getStringProperty(REF_NAME);
			if (name.length() == 0)
				return error("The reference needs a name."); //$NON-NLS-1$
			EnterpriseBean owner = (EnterpriseBean) getProperty(OWNER);
			for (int i = 0; owner != null && i < owner.getSecurityRoleRefs().size(); i++)
				if (name.equals(((SecurityRoleRef) owner.getSecurityRoleRefs().get(i)).getName()))
					return error(owner.getName() + " already has a reference named " + name + "."); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return super.doValidateProperty(propertyName);
	}

	private static IStatus error(String message) {
		return new Status(IStatus.ERROR, "com.ibm.etools.ejb", message); //$NON-NLS-1$
	}

	public WTPOperation getDefaultOperation() {
		return new WTPOperation(this) {
			protected void execute(IProgressMonitor monitor) throws CoreException {
				EnterpriseBean owner = (EnterpriseBean) getProperty(OWNER);
				SecurityRoleRef ref = (SecurityRoleRef) CommonPackageImpl.MODEL.create(CommonPackageImpl.SECURITY_ROLE_REF);
				ref.setName(getStringProperty(REF_NAME));
				if (getStringProperty(LINK).length() > 0)
					ref.setLink(getStringProperty(LINK));
				if (getStringProperty(DESCRIPTION).length() > 0)
					ref.setDescription(getStringProperty(DESCRIPTION));
				owner.getSecurityRoleRefs().add(ref);
				try {
					owner.eResource().save(Collections.EMPTY_MAP);
				} catch (IOException e) {
					throw new CoreException(error(e.getMessage()));
				}
			}
		};
	}
}

/*
 * Stands in for the outside J2EE tooling's data model of the security identity of beans, which
 * no registry serves: written from its callers.
 */
package com.ibm.etools.ejb.ui.wizards.operations;

import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.j2ee.common.Identity;
import com.ibm.etools.j2ee.common.RunAsSpecifiedIdentity;
import com.ibm.etools.j2ee.common.SecurityIdentity;
import com.ibm.etools.j2ee.common.impl.CommonPackageImpl;
import com.ibm.wtp.common.operation.WTPOperation;

import java.util.List;

/**
 * The security identity of the beans ({@link #BEANS}): the caller's ({@link #CALLER_ID}) or a
 * role's ({@link #ROLE_ID}, {@link #ROLE_NAME}, {@link #ROLE_DESCRIPTION}), with its description.
 * Its operation gives each bean a new identity of that kind.
 */
public class AddSecurityIdentityDataModel extends EJBDataModel {

	public static final String CALLER_ID = "AddSecurityIdentityDataModel.CALLER_ID"; //$NON-NLS-1$

	public static final String ROLE_ID = "AddSecurityIdentityDataModel.ROLE_ID"; //$NON-NLS-1$

	public static final String ROLE_NAME = "AddSecurityIdentityDataModel.ROLE_NAME"; //$NON-NLS-1$

	public static final String ROLE_DESCRIPTION = "AddSecurityIdentityDataModel.ROLE_DESCRIPTION"; //$NON-NLS-1$

	public static final String SECURITY_ID_DESCRIPTION = "AddSecurityIdentityDataModel.SECURITY_ID_DESCRIPTION"; //$NON-NLS-1$

	/** The identity edited. */
	public static final String OLD_SECURITY_ID_DESCRIPTION = "AddSecurityIdentityDataModel.OLD_SECURITY_ID_DESCRIPTION"; //$NON-NLS-1$

	protected void initValidBaseProperties() {
		super.initValidBaseProperties();
		addValidBaseProperty(CALLER_ID);
		addValidBaseProperty(ROLE_ID);
		addValidBaseProperty(ROLE_NAME);
		addValidBaseProperty(ROLE_DESCRIPTION);
		addValidBaseProperty(SECURITY_ID_DESCRIPTION);
		addValidBaseProperty(OLD_SECURITY_ID_DESCRIPTION);
	}

	protected Object getDefaultProperty(String propertyName) {
		if (CALLER_ID.equals(propertyName))
			return Boolean.valueOf(!getBooleanProperty(ROLE_ID));
		if (ROLE_ID.equals(propertyName))
			return Boolean.FALSE;
		return super.getDefaultProperty(propertyName);
	}

	public WTPOperation getDefaultOperation() {
		return new DescriptorOperation(this) {
			protected void change(EJBJar jar) {
				List beans = getList(BEANS);
				for (int i = 0; i < beans.size(); i++)
					((EnterpriseBean) beans.get(i)).setSecurityIdentity(createIdentity());
			}
		};
	}

	private SecurityIdentity createIdentity() {
		SecurityIdentity identity;
		if (getBooleanProperty(ROLE_ID)) {
			RunAsSpecifiedIdentity runAs = (RunAsSpecifiedIdentity) CommonPackageImpl.MODEL.create(CommonPackageImpl.RUN_AS_SPECIFIED_IDENTITY);
			Identity role = (Identity) CommonPackageImpl.MODEL.create(CommonPackageImpl.IDENTITY);
			role.setRoleName(getStringProperty(ROLE_NAME));
			if (getStringProperty(ROLE_DESCRIPTION).length() > 0)
				role.setDescription(getStringProperty(ROLE_DESCRIPTION));
			runAs.setIdentity(role);
			identity = runAs;
		} else
			identity = (SecurityIdentity) CommonPackageImpl.MODEL.create(CommonPackageImpl.USE_CALLER_IDENTITY);
		if (getStringProperty(SECURITY_ID_DESCRIPTION).length() > 0)
			identity.setDescription(getStringProperty(SECURITY_ID_DESCRIPTION));
		return identity;
	}
}

/*
 * Stands in for the outside J2EE tooling's data model of a method permission, which no registry
 * serves: written from its callers.
 */
package com.ibm.etools.ejb.ui.wizards.operations;

import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.MethodPermission;
import com.ibm.etools.ejb.impl.EjbPackageImpl;
import com.ibm.wtp.common.operation.WTPOperation;

/**
 * A method permission: the methods ({@link #METHOD_ELEMENTS}) of the beans that the security roles
 * ({@link #SERVER_ID}, an array) may call, or that anyone may call ({@link #UNCHECK}). Its operation
 * changes the permission edited ({@link #METHOD_PERMISSION}) or adds a new one, kept there.
 */
public class AddMethodPermissionDataModel extends EJBDataModel {

	public static final String METHOD_PERMISSION = "AddMethodPermissionDataModel.METHOD_PERMISSION"; //$NON-NLS-1$

	/** The security roles (an array of {@link com.ibm.etools.ejb.SecurityRole}s) of the permission. */
	public static final String SERVER_ID = "AddMethodPermissionDataModel.SERVER_ID"; //$NON-NLS-1$

	/** Whether the roles decide (the opposite of {@link #UNCHECK}). */
	public static final String SECURITY_ROLES = "AddMethodPermissionDataModel.Security_Roles"; //$NON-NLS-1$

	public static final String UNCHECK = "AddMethodPermissionDataModel.Uncheck"; //$NON-NLS-1$

	protected void initValidBaseProperties() {
		super.initValidBaseProperties();
		addValidBaseProperty(METHOD_PERMISSION);
		addValidBaseProperty(SERVER_ID);
		addValidBaseProperty(SECURITY_ROLES);
		addValidBaseProperty(UNCHECK);
	}

	protected Object getDefaultProperty(String propertyName) {
		if (SECURITY_ROLES.equals(propertyName))
			return Boolean.TRUE;
		if (UNCHECK.equals(propertyName))
			return Boolean.FALSE;
		return super.getDefaultProperty(propertyName);
	}

	public WTPOperation getDefaultOperation() {
		return new DescriptorOperation(this) {
			protected void change(EJBJar jar) {
				MethodPermission permission = (MethodPermission) getProperty(METHOD_PERMISSION);
				if (permission == null) {
					permission = (MethodPermission) EjbPackageImpl.MODEL.create(EjbPackageImpl.METHOD_PERMISSION);
					getAssemblyDescriptor(jar).getMethodPermissions().add(permission);
					setProperty(METHOD_PERMISSION, permission);
				}
				boolean unchecked = getBooleanProperty(UNCHECK);
				permission.setUnchecked(unchecked);
				permission.getRoles().clear();
				if (!unchecked)
					permission.getRoles().addAll(getList(SERVER_ID));
				java.util.List elements = copies(getMethodElements());
				permission.getMethodElements().clear();
				permission.getMethodElements().addAll(elements);
			}
		};
	}
}

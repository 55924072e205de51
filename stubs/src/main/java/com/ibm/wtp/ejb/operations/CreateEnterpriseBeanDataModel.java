/*
 * Stands in for the outside J2EE tooling's data model of a new enterprise bean,
 * which no registry serves: written from its callers.
 */
package com.ibm.wtp.ejb.operations;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.wtp.emf.workbench.operation.EditModelOperationDataModel;

/**
 * What a new enterprise bean is made of: its name, package and source folder, in the EJB
 * project named by {@link #PROJECT_NAME}. After its operation ran, {@link #getEJB()} gives the
 * bean.
 */
public abstract class CreateEnterpriseBeanDataModel extends EditModelOperationDataModel {

	/** The name of the bean. */
	public static final String BEAN_NAME = "CreateEnterpriseBeanDataModel.beanName"; //$NON-NLS-1$

	/** The source folder (<code>IFolder</code>) the bean's classes are written to. */
	public static final String SOURCE_FOLDER = "CreateEnterpriseBeanDataModel.sourceFolder"; //$NON-NLS-1$

	/** The package of the bean's classes. */
	public static final String DEFAULT_PACKAGE_NAME = "CreateEnterpriseBeanDataModel.defaultPackageName"; //$NON-NLS-1$

	/** Whether the wizard lets the user pick another project. */
	public static final String ALLOW_PROJECT_CHANGE = "CreateEnterpriseBeanDataModel.allowProjectChange"; //$NON-NLS-1$

	/** Whether the bean is described by annotations in its source. */
	public static final String USE_ANNOTATIONS = "IAnnotationsDataModel.useAnnotations"; //$NON-NLS-1$

	private EnterpriseBean ejb;

	protected void initValidBaseProperties() {
		super.initValidBaseProperties();
		addValidBaseProperty(BEAN_NAME);
		addValidBaseProperty(SOURCE_FOLDER);
		addValidBaseProperty(DEFAULT_PACKAGE_NAME);
		addValidBaseProperty(ALLOW_PROJECT_CHANGE);
		addValidBaseProperty(USE_ANNOTATIONS);
	}

	protected Object getDefaultProperty(String propertyName) {
		if (ALLOW_PROJECT_CHANGE.equals(propertyName))
			return Boolean.TRUE;
		if (USE_ANNOTATIONS.equals(propertyName))
			return Boolean.FALSE;
		return super.getDefaultProperty(propertyName);
	}

	/**
	 * @return the bean the operation made, or <code>null</code> before
	 */
	public EnterpriseBean getEJB() {
		return ejb;
	}

	/**
	 * Keeps the bean the operation made.
	 */
	void setEJB(EnterpriseBean ejb) {
		this.ejb = ejb;
	}
}

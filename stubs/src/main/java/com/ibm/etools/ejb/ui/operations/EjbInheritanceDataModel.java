/*
 * Stands in for the outside J2EE tooling's data model of EJB inheritance, which no registry
 * serves: written from its callers.
 */
package com.ibm.etools.ejb.ui.operations;

import com.ibm.ejs.models.base.extensions.ejbext.EjbExtensionsHelper;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.emf.workbench.operation.EditModelOperationDataModel;

import org.eclipse.core.runtime.IStatus;

/**
 * The supertype of a bean: the bean, the name of its new supertype, or whether it becomes a root
 * bean again (then with the key class named by package and class name).
 */
public class EjbInheritanceDataModel extends EditModelOperationDataModel {

	public static final String CURRENT_BEAN = "EJBInheritanceOperationDataModel.CURRENT_BEAN"; //$NON-NLS-1$

	public static final String SUPER_TYPE_NAME = "EJBInheritanceOperationDataModel.SUPER_TYPE_NAME"; //$NON-NLS-1$

	public static final String MAKE_ROOT = "EJBInheritanceOperationDataModel.MAKE_ROOT"; //$NON-NLS-1$

	public static final String KEY_CLASS_NAME = "EJBInheritanceOperationDataModel.KEY_CLASS_NAME"; //$NON-NLS-1$

	public static final String PACKAGE_NAME = "EJBInheritanceOperationDataModel.PACKAGE_NAME"; //$NON-NLS-1$

	protected void initValidBaseProperties() {
		super.initValidBaseProperties();
		addValidBaseProperty(CURRENT_BEAN);
		addValidBaseProperty(SUPER_TYPE_NAME);
		addValidBaseProperty(MAKE_ROOT);
		addValidBaseProperty(KEY_CLASS_NAME);
		addValidBaseProperty(PACKAGE_NAME);
	}

	protected Object getDefaultProperty(String propertyName) {
		if (MAKE_ROOT.equals(propertyName))
			return Boolean.FALSE;
		return super.getDefaultProperty(propertyName);
	}

	/** @return the bean whose supertype changes */
	public EnterpriseBean getCurrentBean() {
		return (EnterpriseBean) getProperty(CURRENT_BEAN);
	}

	/** @return the new supertype, or <code>null</code> when the name names no bean of the jar */
	public EnterpriseBean getSuperType() {
		EnterpriseBean bean = getCurrentBean();
		String name = getStringProperty(SUPER_TYPE_NAME);
		return bean == null || bean.getEjbJar() == null || name == null ? null : bean.getEjbJar().getEnterpriseBeanNamed(name);
	}

	protected IStatus doValidateProperty(String propertyName) {
		if (CURRENT_BEAN.equals(propertyName)) {
			if (getCurrentBean() == null)
				return Ejb11RelationshipDataModel.error("No bean is chosen."); //$NON-NLS-1$
			return OK_STATUS;
		}
		if (SUPER_TYPE_NAME.equals(propertyName) && !getBooleanProperty(MAKE_ROOT)) {
			EnterpriseBean bean = getCurrentBean();
			EnterpriseBean superType = getSuperType();
			if (superType == null)
				return Ejb11RelationshipDataModel.error("No bean is named " + getStringProperty(SUPER_TYPE_NAME) + "."); //$NON-NLS-1$ //$NON-NLS-2$
			if (superType == bean)
				return Ejb11RelationshipDataModel.error("A bean cannot inherit from itself."); //$NON-NLS-1$
			if (superType.isSession() != bean.isSession() || superType.isEntity() != bean.isEntity()
					|| superType.isContainerManagedEntity() != bean.isContainerManagedEntity())
				return Ejb11RelationshipDataModel.error("A bean can only inherit from a bean of its kind."); //$NON-NLS-1$
			for (EnterpriseBean up = superType; up != null; up = EjbExtensionsHelper.getEJBJarExtension(up.getEjbJar()).getSupertype(up))
				if (up == bean)
					return Ejb11RelationshipDataModel.error(bean.getName() + " is already a supertype of " + superType.getName() + "."); //$NON-NLS-1$ //$NON-NLS-2$
			return OK_STATUS;
		}
		return super.doValidateProperty(propertyName);
	}

	public WTPOperation getDefaultOperation() {
		return new EjbInheritanceOperation(this);
	}
}

/*
 * Stands in for the outside J2EE tooling API (EJB deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.ejb.impl;

import com.ibm.etools.ejb.CMPAttribute;
import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.j2ee.common.impl.J2EEEObjectImpl;
import java.util.Collections;

import org.eclipse.jem.java.JavaHelpers;
import org.eclipse.jem.java.Method;

/**
 * The implementation of {@link CMPAttribute}.
 */
public class CMPAttributeImpl extends J2EEEObjectImpl implements CMPAttribute {

	public String getName() {
		return string("name"); //$NON-NLS-1$
	}

	public void setName(String value) {
		set("name", value); //$NON-NLS-1$
	}

	public String getDescription() {
		return string("description"); //$NON-NLS-1$
	}

	public void setDescription(String value) {
		set("description", value); //$NON-NLS-1$
	}

	/** The type set, else the return type of the field's getter in the bean class. */
	public JavaHelpers getType() {
		JavaHelpers type = (JavaHelpers) get("type"); //$NON-NLS-1$
		ContainerManagedEntity bean = getContainingEntity();
		if (type != null || bean == null || bean.getEjbClass() == null)
			return type;
		Method getter = bean.getEjbClass().getMethodExtended("get" + capitalized(), Collections.EMPTY_LIST); //$NON-NLS-1$
		if (getter == null)
			getter = bean.getEjbClass().getMethodExtended("is" + capitalized(), Collections.EMPTY_LIST); //$NON-NLS-1$
		return getter == null ? null : getter.getReturnType();
	}

	public void setType(JavaHelpers value) {
		set("type", value); //$NON-NLS-1$
	}

	public ContainerManagedEntity getContainingEntity() {
		return eContainer() instanceof ContainerManagedEntity ? (ContainerManagedEntity) eContainer() : null;
	}

	private String capitalized() {
		String name = getName();
		return name == null || name.length() == 0 ? "" : Character.toUpperCase(name.charAt(0)) + name.substring(1); //$NON-NLS-1$
	}

	public String getGetterName() {
		boolean isBoolean = getType() != null && "boolean".equals(getType().getQualifiedName()); //$NON-NLS-1$
		return (isBoolean ? "is" : "get") + capitalized(); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public String getSetterName() {
		return "set" + capitalized(); //$NON-NLS-1$
	}

	public boolean isKey() {
		ContainerManagedEntity bean = getContainingEntity();
		return bean != null && (bean.getKeyAttributes().contains(this) || bean.getPrimKeyField() == this);
	}

	public boolean isCMRField() {
		return false;
	}
}

/*
 * Stands in for the outside J2EE tooling API (EJB deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.ejb.impl;

import com.ibm.etools.ejb.CMPAttribute;
import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.j2ee.common.impl.J2EEEObjectImpl;
import org.eclipse.jem.java.JavaHelpers;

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

	public JavaHelpers getType() {
		return (JavaHelpers) get("type"); //$NON-NLS-1$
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

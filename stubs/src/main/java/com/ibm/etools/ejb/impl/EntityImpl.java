/*
 * Stands in for the outside J2EE tooling API (EJB deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.ejb.impl;

import com.ibm.etools.ejb.Entity;
import org.eclipse.jem.java.JavaClass;

/**
 * The implementation of {@link Entity}.
 */
public class EntityImpl extends EnterpriseBeanImpl implements Entity {

	public JavaClass getPrimaryKey() {
		return (JavaClass) get("primaryKey"); //$NON-NLS-1$
	}

	public void setPrimaryKey(JavaClass value) {
		set("primaryKey", value); //$NON-NLS-1$
	}

	public boolean isReentrant() {
		return bool("reentrant"); //$NON-NLS-1$
	}

	public void setReentrant(boolean value) {
		set("reentrant", Boolean.valueOf(value)); //$NON-NLS-1$
	}

	public boolean isEntity() {
		return true;
	}

	public boolean isBeanManagedEntity() {
		return !isContainerManagedEntity();
	}

	public String getPrimaryKeyName() {
		return getPrimaryKey() == null ? null : getPrimaryKey().getQualifiedName();
	}
}

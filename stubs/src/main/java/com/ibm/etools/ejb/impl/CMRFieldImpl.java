/*
 * Stands in for the outside J2EE tooling API (EJB deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.ejb.impl;

import com.ibm.etools.ejb.CMRField;
import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EJBRelationshipRole;
import org.eclipse.jem.java.JavaClass;

/**
 * The implementation of {@link CMRField}.
 */
public class CMRFieldImpl extends CMPAttributeImpl implements CMRField {

	public JavaClass getCollectionType() {
		return (JavaClass) get("collectionType"); //$NON-NLS-1$
	}

	public void setCollectionType(JavaClass value) {
		set("collectionType", value); //$NON-NLS-1$
	}

	public EJBRelationshipRole getRole() {
		return eContainer() instanceof EJBRelationshipRole ? (EJBRelationshipRole) eContainer() : null;
	}

	public boolean isCMRField() {
		return true;
	}

	public ContainerManagedEntity getContainingEntity() {
		return getRole() == null ? null : getRole().getSourceEntity();
	}
}

/*
 * Stands in for the EJB extension model of an application server (the EJB jar extensions model,
 * which no registry serves): written from its callers, built on EMF.
 */
package com.ibm.ejs.models.base.extensions.ejbext.impl;

import com.ibm.ejs.models.base.extensions.ejbext.EjbRelationship;
import com.ibm.etools.ejb.CommonRelationshipRole;
import com.ibm.etools.j2ee.common.impl.J2EEEObjectImpl;

import org.eclipse.emf.common.util.EList;

/**
 * The implementation of {@link EjbRelationship}.
 */
public class EjbRelationshipImpl extends J2EEEObjectImpl implements EjbRelationship {

	public String getName() {
		return string("name"); //$NON-NLS-1$
	}

	public EList getRelationshipRoles() {
		return list("relationshipRoles"); //$NON-NLS-1$
	}

	public CommonRelationshipRole getFirstCommonRole() {
		return role(0);
	}

	public CommonRelationshipRole getSecondCommonRole() {
		return role(1);
	}

	private CommonRelationshipRole role(int index) {
		EList roles = getRelationshipRoles();
		return roles.size() > index ? (CommonRelationshipRole) roles.get(index) : null;
	}
}

/*
 * Stands in for the outside J2EE tooling API (EJB deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.ejb.impl;

import com.ibm.etools.ejb.CommonRelationshipRole;
import com.ibm.etools.ejb.EJBRelation;
import com.ibm.etools.ejb.EJBRelationshipRole;
import com.ibm.etools.j2ee.common.impl.J2EEEObjectImpl;
import org.eclipse.emf.common.util.EList;

/**
 * The implementation of {@link EJBRelation}.
 */
public class EJBRelationImpl extends J2EEEObjectImpl implements EJBRelation {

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

	public EList getRelationshipRoles() {
		return list("relationshipRoles"); //$NON-NLS-1$
	}

	public EJBRelationshipRole getFirstRole() {
		return getRelationshipRoles().size() > 0 ? (EJBRelationshipRole) getRelationshipRoles().get(0) : null;
	}

	public EJBRelationshipRole getSecondRole() {
		return getRelationshipRoles().size() > 1 ? (EJBRelationshipRole) getRelationshipRoles().get(1) : null;
	}

	public CommonRelationshipRole getFirstCommonRole() {
		return getFirstRole();
	}

	public CommonRelationshipRole getSecondCommonRole() {
		return getSecondRole();
	}
}

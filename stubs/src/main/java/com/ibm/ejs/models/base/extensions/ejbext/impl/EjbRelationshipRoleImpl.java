/*
 * Stands in for the EJB extension model of an application server (the EJB jar extensions model,
 * which no registry serves): written from its callers, built on EMF.
 */
package com.ibm.ejs.models.base.extensions.ejbext.impl;

import com.ibm.ejs.models.base.extensions.ejbext.EjbRelationship;
import com.ibm.ejs.models.base.extensions.ejbext.EjbRelationshipRole;
import com.ibm.ejs.models.base.extensions.ejbext.Multiplicity;
import com.ibm.etools.ejb.CommonRelationship;
import com.ibm.etools.ejb.CommonRelationshipRole;
import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.j2ee.common.impl.J2EEEObjectImpl;

/**
 * The implementation of {@link EjbRelationshipRole}.
 */
public class EjbRelationshipRoleImpl extends J2EEEObjectImpl implements EjbRelationshipRole {

	public String getName() {
		return getRoleName();
	}

	public String getRoleName() {
		return string("roleName"); //$NON-NLS-1$
	}

	public Multiplicity getMultiplicity() {
		return (Multiplicity) get("multiplicity"); //$NON-NLS-1$
	}

	public CommonRelationship getCommonRelationship() {
		return eContainer() instanceof EjbRelationship ? (EjbRelationship) eContainer() : null;
	}

	public CommonRelationshipRole getOppositeAsCommonRole() {
		CommonRelationship relationship = getCommonRelationship();
		if (relationship == null)
			return null;
		return relationship.getFirstCommonRole() == this ? relationship.getSecondCommonRole() : relationship.getFirstCommonRole();
	}

	public ContainerManagedEntity getSourceEntity() {
		return (ContainerManagedEntity) get("sourceEntity"); //$NON-NLS-1$
	}

	public ContainerManagedEntity getTypeEntity() {
		CommonRelationshipRole opposite = getOppositeAsCommonRole();
		return opposite == null ? null : opposite.getSourceEntity();
	}

	public boolean isKey() {
		return bool("key"); //$NON-NLS-1$
	}

	public boolean isNavigable() {
		return bool("navigable"); //$NON-NLS-1$
	}

	/** A role is many when its upper bound is unbounded or above one. */
	public boolean isMany() {
		Multiplicity multiplicity = getMultiplicity();
		return multiplicity != null && (multiplicity.getUpper() < 0 || multiplicity.getUpper() > 1);
	}
}

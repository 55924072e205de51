/*
 * Stands in for the outside J2EE tooling API (EJB deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.ejb.impl;

import com.ibm.etools.ejb.CMRField;
import com.ibm.etools.ejb.CommonRelationship;
import com.ibm.etools.ejb.CommonRelationshipRole;
import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EJBRelation;
import com.ibm.etools.ejb.EJBRelationshipRole;
import com.ibm.etools.ejb.MultiplicityKind;
import com.ibm.etools.j2ee.common.impl.J2EEEObjectImpl;

/**
 * The implementation of {@link EJBRelationshipRole}.
 */
public class EJBRelationshipRoleImpl extends J2EEEObjectImpl implements EJBRelationshipRole {

	public String getRoleName() {
		return string("roleName"); //$NON-NLS-1$
	}

	public void setRoleName(String value) {
		set("roleName", value); //$NON-NLS-1$
	}

	public String getDescription() {
		return string("description"); //$NON-NLS-1$
	}

	public void setDescription(String value) {
		set("description", value); //$NON-NLS-1$
	}

	/**
	 * Multiplicity is kept as an untyped Java object in this stub and cast on read. The model it
	 * imitates declares it as an enumeration attribute, so any value can be stored here without a
	 * type check.
	 */
	public MultiplicityKind getMultiplicity() {
		return (MultiplicityKind) get("multiplicity"); //$NON-NLS-1$
	}

	public void setMultiplicity(MultiplicityKind value) {
		set("multiplicity", value); //$NON-NLS-1$
	}

	public boolean isCascadeDelete() {
		return bool("cascadeDelete"); //$NON-NLS-1$
	}

	public void setCascadeDelete(boolean value) {
		set("cascadeDelete", Boolean.valueOf(value)); //$NON-NLS-1$
	}

	public ContainerManagedEntity getSourceEntity() {
		return (ContainerManagedEntity) get("sourceEntity"); //$NON-NLS-1$
	}

	public void setSourceEntity(ContainerManagedEntity value) {
		set("sourceEntity", value); //$NON-NLS-1$
	}

	public CMRField getCmrField() {
		return (CMRField) get("cmrField"); //$NON-NLS-1$
	}

	public void setCmrField(CMRField value) {
		set("cmrField", value); //$NON-NLS-1$
	}

	public EJBRelation getRelationship() {
		return eContainer() instanceof EJBRelation ? (EJBRelation) eContainer() : null;
	}

	public CommonRelationship getCommonRelationship() {
		return getRelationship();
	}

	public String getName() {
		return getCmrField() != null && getCmrField().getName() != null ? getCmrField().getName() : getRoleName();
	}

	public EJBRelationshipRole getOpposite() {
		EJBRelation relation = getRelationship();
		if (relation == null)
			return null;
		return relation.getFirstRole() == this ? relation.getSecondRole() : relation.getFirstRole();
	}

	public CommonRelationshipRole getOppositeAsCommonRole() {
		return getOpposite();
	}

	public ContainerManagedEntity getTypeEntity() {
		return getOpposite() == null ? null : getOpposite().getSourceEntity();
	}

	public boolean isKey() {
		return bool("key"); //$NON-NLS-1$
	}

	public void setKey(boolean value) {
		set("key", Boolean.valueOf(value)); //$NON-NLS-1$
	}

	public boolean isNavigable() {
		return getCmrField() != null;
	}

	public boolean isMany() {
		return getMultiplicity() == MultiplicityKind.MANY_LITERAL;
	}
}

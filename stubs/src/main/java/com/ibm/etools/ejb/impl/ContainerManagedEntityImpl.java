/*
 * Stands in for the outside J2EE tooling API (EJB deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.ejb.impl;

import com.ibm.etools.ejb.CMPAttribute;
import com.ibm.etools.ejb.CMRField;
import com.ibm.etools.ejb.CommonRelationshipRole;
import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EJBRelation;
import com.ibm.etools.ejb.EJBRelationshipRole;
import java.util.ArrayList;
import java.util.List;
import org.eclipse.emf.common.util.EList;

/**
 * The implementation of {@link ContainerManagedEntity}.
 */
public class ContainerManagedEntityImpl extends EntityImpl implements ContainerManagedEntity {

	public String getVersion() {
		return string("version"); //$NON-NLS-1$
	}

	public void setVersion(String value) {
		set("version", value); //$NON-NLS-1$
	}

	public String getAbstractSchemaName() {
		return string("abstractSchemaName"); //$NON-NLS-1$
	}

	public void setAbstractSchemaName(String value) {
		set("abstractSchemaName", value); //$NON-NLS-1$
	}

	public EList getPersistentAttributes() {
		return list("persistentAttributes"); //$NON-NLS-1$
	}

	public EList getKeyAttributes() {
		return list("keyAttributes"); //$NON-NLS-1$
	}

	public CMPAttribute getPrimKeyField() {
		return (CMPAttribute) get("primKeyField"); //$NON-NLS-1$
	}

	public void setPrimKeyField(CMPAttribute value) {
		set("primKeyField", value); //$NON-NLS-1$
	}

	public EList getQueries() {
		return list("queries"); //$NON-NLS-1$
	}

	public boolean isContainerManagedEntity() {
		return true;
	}

	public int getCMPVersionID() {
		return isVersion1_X() ? 11 : 20;
	}

	public boolean isVersion1_X() {
		String version = getVersion();
		return version != null ? version.startsWith("1") : getVersionID() < 20; //$NON-NLS-1$
	}

	public boolean isVersion2_X() {
		return !isVersion1_X();
	}

	private static CMPAttribute named(List attributes, String name) {
		for (int i = 0; name != null && i < attributes.size(); i++)
			if (name.equals(((CMPAttribute) attributes.get(i)).getName()))
				return (CMPAttribute) attributes.get(i);
		return null;
	}

	public CMPAttribute getPersistentAttribute(String name) {
		return named(getPersistentAttributes(), name);
	}

	public CMPAttribute getKeyAttribute(String name) {
		return named(getKeyAttributes(), name);
	}

	public List getCMRFields() {
		List result = new ArrayList();
		List roles = getRoles();
		for (int i = 0; i < roles.size(); i++) {
			CMRField field = ((EJBRelationshipRole) roles.get(i)).getCmrField();
			if (field != null)
				result.add(field);
		}
		return result;
	}

	public List getRoles() {
		List result = new ArrayList();
		EJBJar jar = getEjbJar();
		List relations = jar == null ? new ArrayList() : jar.getEJBRelationsForSource(this);
		for (int i = 0; i < relations.size(); i++) {
			List roles = ((EJBRelation) relations.get(i)).getRelationshipRoles();
			for (int j = 0; j < roles.size(); j++)
				if (((EJBRelationshipRole) roles.get(j)).getSourceEntity() == this)
					result.add(roles.get(j));
		}
		return result;
	}

	public CommonRelationshipRole getRole(String name) {
		List roles = getRoles();
		for (int i = 0; name != null && i < roles.size(); i++) {
			CommonRelationshipRole role = (CommonRelationshipRole) roles.get(i);
			if (name.equals(role.getName()) || name.equals(role.getRoleName()))
				return role;
		}
		return null;
	}

	public List getFilteredFeatures(ContainerManagedEntityFilter filter) {
		return filter.filter(this);
	}
}

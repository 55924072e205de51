/*
 * Stands in for the outside J2EE tooling API (EJB deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.ejb;

import java.util.List;
import org.eclipse.emf.common.util.EList;

/**
 * An entity bean whose persistence the container manages: its CMP fields, key and queries.
 */
public interface ContainerManagedEntity extends Entity {

	String getVersion();

	void setVersion(String value);

	String getAbstractSchemaName();

	void setAbstractSchemaName(String value);

	EList getPersistentAttributes();

	EList getKeyAttributes();

	CMPAttribute getPrimKeyField();

	void setPrimKeyField(CMPAttribute value);

	EList getQueries();

	/** The CMP version: 20 for "2.x", 11 for "1.x". */
	int getCMPVersionID();

	boolean isVersion1_X();

	boolean isVersion2_X();

	/** The CMP field of that name, or <code>null</code>. */
	CMPAttribute getPersistentAttribute(String name);

	/** The key field of that name, or <code>null</code>. */
	CMPAttribute getKeyAttribute(String name);

	/** The fields of the relationship roles whose source is this bean ({@link CMRField}). */
	List getCMRFields();

	/** The relationship roles whose source is this bean ({@link EJBRelationshipRole}). */
	List getRoles();

	/** The role of this bean with that name, or <code>null</code>. */
	CommonRelationshipRole getRole(String name);

	/**
	 * @param filter picks and orders the features
	 * @return the features of this bean that the filter picks
	 */
	List getFilteredFeatures(com.ibm.etools.ejb.impl.ContainerManagedEntityFilter filter);
}

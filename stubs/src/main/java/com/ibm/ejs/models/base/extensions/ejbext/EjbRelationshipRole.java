/*
 * Stands in for the EJB extension model of an application server (the EJB jar extensions model,
 * which no registry serves): written from its callers, built on EMF.
 */
package com.ibm.ejs.models.base.extensions.ejbext;

import com.ibm.etools.ejb.CommonRelationshipRole;

/**
 * One end of an {@link EjbRelationship}.
 */
public interface EjbRelationshipRole extends CommonRelationshipRole {

	/** @return how many beans of the opposite side this role's bean relates to */
	Multiplicity getMultiplicity();
}

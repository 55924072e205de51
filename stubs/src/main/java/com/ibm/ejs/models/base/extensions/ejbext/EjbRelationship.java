/*
 * Stands in for the EJB extension model of an application server (the EJB jar extensions model,
 * which no registry serves): written from its callers, built on EMF.
 */
package com.ibm.ejs.models.base.extensions.ejbext;

import com.ibm.etools.ejb.CommonRelationship;

import org.eclipse.emf.common.util.EList;

/**
 * An EJB 1.1 relationship between two CMP entity beans, kept in the jar extension.
 */
public interface EjbRelationship extends CommonRelationship {

	/** @return its two roles ({@link EjbRelationshipRole}) */
	EList getRelationshipRoles();
}

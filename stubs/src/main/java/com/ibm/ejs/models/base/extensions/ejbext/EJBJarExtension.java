/*
 * Stands in for the EJB extension model of an application server (the EJB jar extensions model,
 * which no registry serves): written from its callers, built on EMF.
 */
package com.ibm.ejs.models.base.extensions.ejbext;

import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EnterpriseBean;

import java.util.List;

import org.eclipse.emf.common.util.EList;

import org.eclipse.emf.ecore.EObject;

/**
 * The extensions of an EJB jar: the bean extensions, the inheritance between beans
 * (generalizations) and the EJB 1.1 relationships.
 */
public interface EJBJarExtension extends EObject {

	/** @return the EJB jar extended */
	EJBJar getEJBJar();



	/** @return the EJB 1.1 relationships ({@link EjbRelationship}) */
	EList getEjbRelationships();

	/** @return the relationship of that name, or null */
	EjbRelationship getEjbRelationship(String name);

	/** @return the roles ({@link EjbRelationshipRole}) leading to the bean */
	List getEjbRelationshipRolesWithType(ContainerManagedEntity bean);

	/** @return the generalization whose subtype is the bean, or null */
	EjbGeneralization getGeneralizationForSubtype(EnterpriseBean bean);

	/** @return the supertype of the bean, or null */
	EnterpriseBean getSupertype(EnterpriseBean bean);

	/** @return the direct subtypes ({@link EnterpriseBean}) of the bean */
	List getSubtypes(EnterpriseBean bean);
}

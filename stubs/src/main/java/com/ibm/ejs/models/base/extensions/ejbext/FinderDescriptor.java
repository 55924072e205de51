/*
 * Stands in for the EJB extension model of an application server (the EJB jar extensions model,
 * which no registry serves): written from its callers, built on EMF.
 */
package com.ibm.ejs.models.base.extensions.ejbext;

import org.eclipse.emf.ecore.EObject;

/**
 * How a finder of a CMP entity bean finds its beans; held by a
 * {@link ContainerManagedEntityExtension}.
 */
public interface FinderDescriptor extends EObject {
}

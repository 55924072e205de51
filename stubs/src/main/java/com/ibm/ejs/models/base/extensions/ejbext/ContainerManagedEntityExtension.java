/*
 * Stands in for the EJB extension model of an application server (the EJB jar extensions model,
 * which no registry serves): written from its callers, built on EMF.
 */
package com.ibm.ejs.models.base.extensions.ejbext;

/**
 * The extension of a CMP entity bean: among others, the descriptors of its finders.
 */
public interface ContainerManagedEntityExtension extends EnterpriseBeanExtension {
}

/*
 * Stands in for the EJB extension model of an application server (the EJB jar extensions model,
 * which no registry serves): written from its callers, built on EMF.
 */
package com.ibm.ejs.models.base.extensions.ejbext.impl;

import com.ibm.ejs.models.base.extensions.ejbext.ContainerManagedEntityExtension;

/**
 * The implementation of {@link ContainerManagedEntityExtension}.
 */
public class ContainerManagedEntityExtensionImpl extends EnterpriseBeanExtensionImpl implements ContainerManagedEntityExtension {
}

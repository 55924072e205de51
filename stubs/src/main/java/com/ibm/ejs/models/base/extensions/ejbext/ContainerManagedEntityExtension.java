/*
 * Stands in for the EJB extension model of an application server (the EJB jar extensions model,
 * which no registry serves): written from its callers, built on EMF.
 */
package com.ibm.ejs.models.base.extensions.ejbext;

import com.ibm.etools.ejb.impl.ContainerManagedEntityFilter;
import java.util.List;

/**
 * The extension of a CMP entity bean: among others, the descriptors of its finders.
 */
public interface ContainerManagedEntityExtension extends EnterpriseBeanExtension {

	/** The features of the bean that the filter keeps (e.g. its own persistent attributes). */
	List getFilteredFeatures(ContainerManagedEntityFilter filter);
}

/*
 * Stands in for the outside EJB-to-RDB mapping tooling API, which no registry serves: written from
 * its callers, built on the EMF mapping model.
 */
package com.ibm.etools.ejbrdbmapping;

import org.eclipse.emf.mapping.MappingRoot;

/**
 * The root of an EJB-to-RDB map document: its nested mappings are the {@link RDBEjbMapper}s of
 * its beans.
 */
public interface EjbRdbDocumentRoot extends MappingRoot, RDBEjbMapper {

	/** The mapper of the bean of that name, or <code>null</code>. */
	RDBEjbMapper findMapperForEJB(String beanName);

	/** The mapper of the table of that name, or <code>null</code>. */
	RDBEjbMapper findMapperForTable(String tableName);
}

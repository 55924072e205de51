/*
 * Stands in for the outside EJB-to-RDB mapping tooling API, which no registry serves: written from
 * its callers, built on the EMF mapping model.
 */
package com.ibm.etools.ejbrdbmapping;

import java.util.Collection;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.mapping.Mapping;

/**
 * A mapping of enterprise beans (its EJB end, the inputs) to database tables (its RDB end, the
 * outputs); its nested mappings map fields to columns.
 */
public interface RDBEjbMapper extends Mapping {

	/** The beans or fields mapped. */
	EList getEJBEnd();

	/** The tables or columns they are mapped to. */
	EList getRDBEnd();

	/** The EJB end of a (nested) mapping. */
	Collection getEJBEnd(Mapping mapping);

	/** The RDB end of a (nested) mapping. */
	Collection getRDBEnd(Mapping mapping);
}

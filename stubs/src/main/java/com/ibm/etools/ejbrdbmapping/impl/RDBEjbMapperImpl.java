/*
 * Stands in for the outside EJB-to-RDB mapping tooling API, which no registry serves: written from
 * its callers, built on the EMF mapping model.
 */
package com.ibm.etools.ejbrdbmapping.impl;

import com.ibm.etools.ejbrdbmapping.RDBEjbMapper;
import java.util.Collection;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.mapping.Mapping;
import org.eclipse.emf.mapping.impl.MappingImpl;

/**
 * The implementation of {@link RDBEjbMapper}: the EJB end is the inputs, the RDB end the outputs.
 */
public class RDBEjbMapperImpl extends MappingImpl implements RDBEjbMapper {

	protected EClass eStaticClass() {
		return EjbrdbmappingPackageImpl.MAPPER;
	}

	public EList getEJBEnd() {
		return getInputs();
	}

	public EList getRDBEnd() {
		return getOutputs();
	}

	public Collection getEJBEnd(Mapping mapping) {
		return mapping.getInputs();
	}

	public Collection getRDBEnd(Mapping mapping) {
		return mapping.getOutputs();
	}
}

/*
 * Stands in for the outside EJB-to-RDB mapping tooling API, which no registry serves: written from
 * its callers, built on the EMF mapping model.
 */
package com.ibm.etools.ejbrdbmapping.impl;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejbrdbmapping.EjbRdbDocumentRoot;
import com.ibm.etools.ejbrdbmapping.RDBEjbMapper;
import com.ibm.etools.rdbschema.RDBAbstractTable;
import java.util.Collection;
import java.util.List;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.mapping.Mapping;
import org.eclipse.emf.mapping.impl.MappingRootImpl;

/**
 * The implementation of {@link EjbRdbDocumentRoot}.
 */
public class EjbRdbDocumentRootImpl extends MappingRootImpl implements EjbRdbDocumentRoot {

	protected EClass eStaticClass() {
		return EjbrdbmappingPackageImpl.DOCUMENT_ROOT;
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

	public RDBEjbMapper findMapperForEJB(String beanName) {
		for (int i = 0; beanName != null && i < getNested().size(); i++) {
			if (!(getNested().get(i) instanceof RDBEjbMapper))
				continue;
			List ends = ((RDBEjbMapper) getNested().get(i)).getEJBEnd();
			for (int j = 0; j < ends.size(); j++)
				if (ends.get(j) instanceof EnterpriseBean && beanName.equals(((EnterpriseBean) ends.get(j)).getName()))
					return (RDBEjbMapper) getNested().get(i);
		}
		return null;
	}

	public RDBEjbMapper findMapperForTable(String tableName) {
		for (int i = 0; tableName != null && i < getNested().size(); i++) {
			if (!(getNested().get(i) instanceof RDBEjbMapper))
				continue;
			List ends = ((RDBEjbMapper) getNested().get(i)).getRDBEnd();
			for (int j = 0; j < ends.size(); j++)
				if (ends.get(j) instanceof RDBAbstractTable && tableName.equals(((RDBAbstractTable) ends.get(j)).getName()))
					return (RDBEjbMapper) getNested().get(i);
		}
		return null;
	}
}

/*
 * Stands in for the outside EJB-to-RDB mapping tooling API, which no registry serves: written from
 * its callers, built on the EMF mapping model.
 */
package com.ibm.etools.ejbrdbmapping.impl;

import com.ibm.etools.j2ee.common.impl.MetaModel;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.mapping.MappingPackage;

/**
 * The metamodel of the EJB-to-RDB map documents: its classes extend those of the EMF mapping model.
 */
public final class EjbrdbmappingPackageImpl {

	public static final MetaModel MODEL = new MetaModel("ejbrdbmapping", "ejbrdbmapping.xmi") { //$NON-NLS-1$ //$NON-NLS-2$
		protected EObject newInstance(String className) {
			if ("EjbRdbDocumentRoot".equals(className)) //$NON-NLS-1$
				return new EjbRdbDocumentRootImpl();
			if ("RDBEjbMapper".equals(className)) //$NON-NLS-1$
				return new RDBEjbMapperImpl();
			return null;
		}
	};

	public static final EClass MAPPER = MODEL.eClass("RDBEjbMapper", MappingPackage.Literals.MAPPING); //$NON-NLS-1$

	public static final EClass DOCUMENT_ROOT = MODEL.eClass("EjbRdbDocumentRoot", MappingPackage.Literals.MAPPING_ROOT); //$NON-NLS-1$

	private EjbrdbmappingPackageImpl() {
	}
}

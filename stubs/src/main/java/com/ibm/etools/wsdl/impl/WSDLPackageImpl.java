/*
 * Stands in for the outside J2EE tooling API (WSDL model), which no registry serves:
 * written from its callers, built on EMF.
 */
package com.ibm.etools.wsdl.impl;

import com.ibm.etools.j2ee.common.impl.MetaModel;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EcorePackage;

/**
 * The metamodel of the WSDL services, built in code.
 */
public final class WSDLPackageImpl {

	public static final MetaModel MODEL = new MetaModel("wsdl", "wsdl.xmi") { //$NON-NLS-1$ //$NON-NLS-2$
		protected EObject newInstance(String className) {
			if ("Service".equals(className)) //$NON-NLS-1$
				return new ServiceImpl();
			if ("Port".equals(className)) //$NON-NLS-1$
				return new PortImpl();
			return null;
		}
	};

	public static final EClass SERVICE = MODEL.eClass("Service", false, null); //$NON-NLS-1$

	public static final EClass PORT = MODEL.eClass("Port", false, null); //$NON-NLS-1$

	static {
		MODEL.attribute(SERVICE, "qName", EcorePackage.Literals.EJAVA_OBJECT, null); //$NON-NLS-1$
		MODEL.reference(SERVICE, "ePorts", PORT, true, true); //$NON-NLS-1$
		MODEL.string(PORT, "name"); //$NON-NLS-1$
	}

	private WSDLPackageImpl() {
	}
}

/*
 * Stands in for the outside web-services tooling's client model (the service-ref of a J2EE
 * module), which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.webservice.wsclient.impl;

import com.ibm.etools.j2ee.common.impl.MetaModel;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * The metamodel of the web-services client, built in code.
 */
public final class WsclientPackageImpl {

	public static final MetaModel MODEL = new MetaModel("wsclient", "wsclient.xmi") { //$NON-NLS-1$ //$NON-NLS-2$
		protected EObject newInstance(String className) {
			return "ServiceRef".equals(className) ? new ServiceRefImpl() : null; //$NON-NLS-1$
		}
	};

	public static final EClass SERVICE_REF = MODEL.eClass("ServiceRef", false, null); //$NON-NLS-1$

	static {
		MODEL.string(SERVICE_REF, "description"); //$NON-NLS-1$
		MODEL.string(SERVICE_REF, "serviceRefName"); //$NON-NLS-1$
		MODEL.string(SERVICE_REF, "serviceInterface"); //$NON-NLS-1$
		MODEL.string(SERVICE_REF, "wsdlFile"); //$NON-NLS-1$
	}

	private WsclientPackageImpl() {
	}
}

/*
 * Stands in for the outside J2EE tooling API (EAR deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.application.impl;

import com.ibm.etools.j2ee.common.impl.CommonPackageImpl;
import com.ibm.etools.j2ee.common.impl.MetaModel;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * The metamodel of the EAR deployment descriptor (application.xml), built in code.
 */
public final class ApplicationPackageImpl {

	public static final MetaModel MODEL = new MetaModel("application", "application.xmi") { //$NON-NLS-1$ //$NON-NLS-2$
		protected EObject newInstance(String className) {
			if ("Application".equals(className)) //$NON-NLS-1$
				return new ApplicationImpl();
			if ("Module".equals(className)) //$NON-NLS-1$
				return new ModuleImpl();
			return null;
		}
	};

	public static final EClass APPLICATION = MODEL.eClass("Application", false, null); //$NON-NLS-1$

	public static final EClass MODULE = MODEL.eClass("Module", false, null); //$NON-NLS-1$

	static {
		MODEL.string(APPLICATION, "displayName"); //$NON-NLS-1$
		MODEL.reference(APPLICATION, "modules", MODULE, true, true); //$NON-NLS-1$
		MODEL.reference(APPLICATION, "securityRoles", CommonPackageImpl.SECURITY_ROLE, true, true); //$NON-NLS-1$
		MODEL.string(MODULE, "uri"); //$NON-NLS-1$
	}

	private ApplicationPackageImpl() {
	}
}

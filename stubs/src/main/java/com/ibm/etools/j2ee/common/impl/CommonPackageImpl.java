/*
 * Stands in for the outside J2EE tooling API (J2EE common deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.j2ee.common.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EcorePackage;

/**
 * The metamodel of the J2EE elements shared by all deployment descriptors, built in code.
 */
public final class CommonPackageImpl {

	public static final MetaModel MODEL = new MetaModel("common", "common.xmi") { //$NON-NLS-1$ //$NON-NLS-2$
		protected EObject newInstance(String className) {
			if ("SecurityRole".equals(className)) //$NON-NLS-1$
				return new SecurityRoleImpl();
			if ("SecurityRoleRef".equals(className)) //$NON-NLS-1$
				return new SecurityRoleRefImpl();
			if ("EjbRef".equals(className)) //$NON-NLS-1$
				return new EjbRefImpl();
			if ("EJBLocalRef".equals(className)) //$NON-NLS-1$
				return new EJBLocalRefImpl();
			if ("Identity".equals(className)) //$NON-NLS-1$
				return new IdentityImpl();
			if ("RunAsSpecifiedIdentity".equals(className)) //$NON-NLS-1$
				return new RunAsSpecifiedIdentityImpl();
			if ("UseCallerIdentity".equals(className)) //$NON-NLS-1$
				return new UseCallerIdentityImpl();
			if ("EnvEntry".equals(className)) //$NON-NLS-1$
				return new EnvEntryImpl();
			if ("ResourceRef".equals(className)) //$NON-NLS-1$
				return new ResourceRefImpl();
			if ("ResourceEnvRef".equals(className)) //$NON-NLS-1$
				return new ResourceEnvRefImpl();
			return null;
		}
	};

	public static final EClass SECURITY_ROLE = MODEL.eClass("SecurityRole", false, null); //$NON-NLS-1$

	public static final EClass SECURITY_ROLE_REF = MODEL.eClass("SecurityRoleRef", false, null); //$NON-NLS-1$

	public static final EClass EJB_REF = MODEL.eClass("EjbRef", false, null); //$NON-NLS-1$

	public static final EClass EJB_LOCAL_REF = MODEL.eClass("EJBLocalRef", false, new EClass[] {EJB_REF}); //$NON-NLS-1$

	public static final EClass IDENTITY = MODEL.eClass("Identity", false, null); //$NON-NLS-1$

	public static final EClass SECURITY_IDENTITY = MODEL.eClass("SecurityIdentity", true, null); //$NON-NLS-1$

	public static final EClass RUN_AS_SPECIFIED_IDENTITY = MODEL.eClass("RunAsSpecifiedIdentity", false, new EClass[] {SECURITY_IDENTITY}); //$NON-NLS-1$

	public static final EClass USE_CALLER_IDENTITY = MODEL.eClass("UseCallerIdentity", false, new EClass[] {SECURITY_IDENTITY}); //$NON-NLS-1$

	public static final EClass ENV_ENTRY = MODEL.eClass("EnvEntry", false, null); //$NON-NLS-1$

	public static final EClass RESOURCE_REF = MODEL.eClass("ResourceRef", false, null); //$NON-NLS-1$

	public static final EClass RESOURCE_ENV_REF = MODEL.eClass("ResourceEnvRef", false, null); //$NON-NLS-1$

	static {
		MODEL.string(SECURITY_ROLE, "roleName"); //$NON-NLS-1$
		MODEL.string(SECURITY_ROLE, "description"); //$NON-NLS-1$
		MODEL.string(SECURITY_ROLE_REF, "name"); //$NON-NLS-1$
		MODEL.string(SECURITY_ROLE_REF, "link"); //$NON-NLS-1$
		MODEL.string(SECURITY_ROLE_REF, "description"); //$NON-NLS-1$
		MODEL.string(EJB_REF, "name"); //$NON-NLS-1$
		MODEL.string(EJB_REF, "link"); //$NON-NLS-1$
		MODEL.string(EJB_REF, "type"); //$NON-NLS-1$
		MODEL.string(EJB_REF, "home"); //$NON-NLS-1$
		MODEL.string(EJB_REF, "remote"); //$NON-NLS-1$
		MODEL.string(EJB_REF, "description"); //$NON-NLS-1$
		MODEL.string(EJB_LOCAL_REF, "localHome"); //$NON-NLS-1$
		MODEL.string(EJB_LOCAL_REF, "local"); //$NON-NLS-1$
		MODEL.string(IDENTITY, "roleName"); //$NON-NLS-1$
		MODEL.string(IDENTITY, "description"); //$NON-NLS-1$
		MODEL.string(SECURITY_IDENTITY, "description"); //$NON-NLS-1$
		MODEL.reference(RUN_AS_SPECIFIED_IDENTITY, "identity", IDENTITY, false, true); //$NON-NLS-1$
		MODEL.string(ENV_ENTRY, "name"); //$NON-NLS-1$
		MODEL.string(ENV_ENTRY, "type"); //$NON-NLS-1$
		MODEL.string(ENV_ENTRY, "value"); //$NON-NLS-1$
		MODEL.string(ENV_ENTRY, "description"); //$NON-NLS-1$
		MODEL.string(RESOURCE_REF, "name"); //$NON-NLS-1$
		MODEL.string(RESOURCE_REF, "type"); //$NON-NLS-1$
		MODEL.string(RESOURCE_REF, "auth"); //$NON-NLS-1$
		MODEL.string(RESOURCE_REF, "resSharingScope"); //$NON-NLS-1$
		MODEL.string(RESOURCE_REF, "description"); //$NON-NLS-1$
		MODEL.string(RESOURCE_ENV_REF, "name"); //$NON-NLS-1$
		MODEL.string(RESOURCE_ENV_REF, "type"); //$NON-NLS-1$
		MODEL.string(RESOURCE_ENV_REF, "description"); //$NON-NLS-1$
	}

	private CommonPackageImpl() {
	}
}

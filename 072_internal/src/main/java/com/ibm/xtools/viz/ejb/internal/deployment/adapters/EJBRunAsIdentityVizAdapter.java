/*
 * Builds a UML Usage, stereotyped EJBRunAsIdentity from EJBDeploymentProfile, for an enterprise
 * bean's run-as specified identity and places it in the package adapted from the EJB project's
 * source folder. internalGetElement sends Usage requests to resolveToUML2Usage. synchUsageSupplier
 * then links that Usage to an Actor for the security role the identity names, found through the
 * bean's assembly descriptor. resolveToPSMElement maps a reference back to the
 * RunAsSpecifiedIdentity itself.
 */
package com.ibm.xtools.viz.ejb.internal.deployment.adapters;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.j2ee.common.RunAsSpecifiedIdentity;
import com.ibm.etools.j2ee.common.SecurityRole;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.ejb.internal.UMLEJBDebugOptions;
import com.ibm.xtools.viz.ejb.internal.UMLEJBPlugin;
import com.ibm.xtools.viz.ejb.internal.adapters.UsageVizAdapter;
import com.ibm.xtools.viz.ejb.internal.common.adapters.EJBRootPackageVizAdapter;
import com.ibm.xtools.viz.ejb.internal.util.EJBProfileUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.Usage;

/**
 * 
 * This utility class is used to create a Usage instance in the UML model if
 * given a RunAsSepcifiedIdentity. The Usage will have a stereotype definition
 * that will tell us this Usage represents a RunAsIndentity.
 * 
 */
public class EJBRunAsIdentityVizAdapter extends UsageVizAdapter {
	public static final String VIZREF_HANDLER_ID_EJB_RUN_AS_IDENTITY = "ejbRunAsIdentity"; //$NON-NLS-1$

	/**
	 * Shared singleton returned by getInstance.
	 */
	private static EJBRunAsIdentityVizAdapter INSTANCE = new EJBRunAsIdentityVizAdapter();

	public static EJBRunAsIdentityVizAdapter getInstance() {
		return INSTANCE;
	}

	public String getVizRefHandlerId() {
		return VIZREF_HANDLER_ID_EJB_RUN_AS_IDENTITY;
	}

	protected EObject internalGetElement(Object descriptor, EClass eClass) {
		// Only a Usage request for a RunAsSpecifiedIdentity builds an element; anything else
		// returns null.
		switch (eClass.getClassifierID()) {
		case UML2Package.USAGE:
			if (descriptor instanceof RunAsSpecifiedIdentity) {
				return resolveToUML2Usage((RunAsSpecifiedIdentity) descriptor);
			}
		}
		return null;
	}

	protected boolean synchUsageSupplier(Usage usage, VizRef vizRef) {
		// The identity's container is cast to EnterpriseBean, so the identity must sit directly
		// under a bean; the role is then looked up by name in that bean's assembly descriptor.
		RunAsSpecifiedIdentity specifiedIdentity = (RunAsSpecifiedIdentity) getEObject(vizRef);
		String roleName = specifiedIdentity.getIdentity()
				.getRoleName();
		EnterpriseBean bean = (EnterpriseBean) specifiedIdentity.eContainer();
		SecurityRole securityRole = bean.getEjbJar()
				.getAssemblyDescriptor().getSecurityRoleNamed(roleName);
		
		// The matching SecurityRole is adapted to an Actor through EJBRoleNameVizAdapter and
		// becomes the Usage's supplier; the method returns true in every case.
		usage
				.getSuppliers()
				.add(
						EJBRoleNameVizAdapter.getInstance().adapt(securityRole,
								UML2Package.eINSTANCE.getActor()));		
		return true;
	}	

	/**
	 * Every key yields null.
	 */
	public Object getInfo(VizRef vizRef, String key) {
		if ("Name".equals(key)) { //$NON-NLS-1$
			return null;

		} else if ("QualifiedName".equals(key)) //$NON-NLS-1$
			return null;

		return null;
	}

	public Object resolveToPSMElement(VizRef vizRef, Class clazz) {
		// A null class defaults to RunAsSpecifiedIdentity. The argument check sits outside the
		// try, so an unsupported reference or class throws to the caller instead of being logged.
		if (clazz == null)
			clazz = RunAsSpecifiedIdentity.class;
		Assert.isLegal(canSupport(vizRef) && isLegalClass(clazz));
		try {
			return getEObject(vizRef);
		} catch (Exception ex) {
			Trace.catching(UMLEJBPlugin.getDefault(),
					UMLEJBDebugOptions.EXCEPTIONS_CATCHING, getClass(),
					"resolveToPSMElement", ex); //$NON-NLS-1$
		}
		return null;
	}

	/**
	 * Accepts a VizRef with this handler id or a raw RunAsSpecifiedIdentity.
	 */
	public boolean canSupport(Object descriptor) {
		if (descriptor instanceof VizRef) {
			return isLegalVizRef((VizRef) descriptor)
					&& ((VizRef) descriptor).getHandlerId().equals(
							VIZREF_HANDLER_ID_EJB_RUN_AS_IDENTITY);
		}
		return descriptor instanceof RunAsSpecifiedIdentity;
	}

	protected EObject resolveToUML2Usage(RunAsSpecifiedIdentity identity) {
		try {
			// The containing package is found from the identity's project; a missing package trips
			// the Assert, which is logged and turns into a null result.
			IProject project = ProjectUtilities.getProject(identity);
			org.eclipse.uml2.Package basePackage = (org.eclipse.uml2.Package) EJBRootPackageVizAdapter
					.getInstance().adapt(EJBNatureRuntime.getRuntime(project).getSourceFolder(),
							UML2Package.eINSTANCE.getPackage());
			Assert.isTrue(basePackage != null);
			// Uses the project-aware createVizRef, so the key records the identity's project.
			VizRef vizRef = createVizRef(identity, UML2Package.eINSTANCE
					.getUsage(), project);
			Usage runAsSpecifiedIdentityUsage = (Usage) createUMLElement(
					basePackage,
					UML2Package.eINSTANCE.getPackage_OwnedMember(),
					UML2Package.eINSTANCE.getUsage(), null, vizRef);
			EJBProfileUtil.setStereotype(runAsSpecifiedIdentityUsage,
					"EJBDeploymentProfile", "EJBRunAsIdentity"); //$NON-NLS-1$ //$NON-NLS-2$
			return runAsSpecifiedIdentityUsage;
		} catch (Exception ex) {
			Trace.catching(UMLEJBPlugin.getDefault(),
					UMLEJBDebugOptions.EXCEPTIONS_CATCHING, getClass(),
					"resolveToUMLOperation", ex); //$NON-NLS-1$
		}
		return null;
	}

	/**
	 * True when clazz is RunAsSpecifiedIdentity or one of its supertypes; for example,
	 * Object.class passes but an unrelated class fails.
	 */
	protected static boolean isLegalClass(Class clazz) {
		return clazz
				.isAssignableFrom(RunAsSpecifiedIdentity.class);
	}
}

/*
 * Represents an EJB security role as a UML Usage stereotyped EJBSecurityRole from
 * EJBDeploymentProfile. The container depends on the project's nature: an EJB project uses the
 * package adapted from its source folder, and an EAR project uses the Model adapted from the
 * project. synchUsageSupplier makes the Actor that EJBRoleNameVizAdapter produces for the same
 * role the Usage's supplier, and getInfo reports the role name.
 */
package com.ibm.xtools.viz.ejb.internal.deployment.adapters;

import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.j2ee.common.SecurityRole;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.ejb.internal.UMLEJBDebugOptions;
import com.ibm.xtools.viz.ejb.internal.UMLEJBPlugin;
import com.ibm.xtools.viz.ejb.internal.adapters.UsageVizAdapter;
import com.ibm.xtools.viz.ejb.internal.common.adapters.EJBProjectVizAdapter;
import com.ibm.xtools.viz.ejb.internal.common.adapters.EJBRootPackageVizAdapter;
import com.ibm.xtools.viz.ejb.internal.util.EJBProfileUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.Usage;

public class EJBSecurityRoleVizAdapter extends UsageVizAdapter {

	public static final String VIZREF_HANDLER_ID_EJBSECURITYROLE = "ejbSecurityRole"; //$NON-NLS-1$

	/**
	 * Shared singleton returned by getInstance.
	 */
	private static EJBSecurityRoleVizAdapter INSTANCE = new EJBSecurityRoleVizAdapter();

	public static EJBSecurityRoleVizAdapter getInstance() {
		return INSTANCE;
	}

	public String getVizRefHandlerId() {
		return VIZREF_HANDLER_ID_EJBSECURITYROLE;
	}

	/**
	 * Accepts a VizRef with this handler id or a raw SecurityRole.
	 */
	public boolean canSupport(Object descriptor) {
		if (descriptor instanceof VizRef) {
			return isLegalVizRef((VizRef) descriptor)
					&& ((VizRef) descriptor).getHandlerId().equals(
							VIZREF_HANDLER_ID_EJBSECURITYROLE);
		}
		return descriptor instanceof SecurityRole;
	}

	protected EObject internalGetElement(Object descriptor, EClass eClass) {
		// Only a Usage request for a SecurityRole builds an element; anything else returns null.
		switch (eClass.getClassifierID()) {
		case UML2Package.USAGE:
			if (descriptor instanceof SecurityRole) {
				return resolveToUML2Usage((SecurityRole) descriptor);
			}
		}
		return null;
	}

	public Object getInfo(VizRef vizRef, String key) {
		if ("Name".equals(key)) { //$NON-NLS-1$
			// Casts the referenced object to SecurityRole, so the reference must resolve to a
			// role; QualifiedName and all other keys return null.
			return ((SecurityRole) getEObject(vizRef)).getRoleName();
		} else if ("QualifiedName".equals(key)) //$NON-NLS-1$
			return null;

		return null;
	}

	/**
	 * Always null; this adapter does not map references back to the role.
	 */
	public Object resolveToPSMElement(VizRef vizRef, Class clazz) {
		return null;
	}

	protected boolean synchUsageSupplier(Usage lUsage, VizRef vizRef) {
		SecurityRole securityRole = (SecurityRole) getEObject(vizRef);
		lUsage
				.getSuppliers()
				.add(
						EJBRoleNameVizAdapter.getInstance().adapt(securityRole,
								UML2Package.eINSTANCE.getActor()));
		return true;
	}

	protected EObject resolveToUML2Usage(SecurityRole securityRole) {
		try {
			IProject project = ProjectUtilities.getProject(securityRole);
			EObject contObj = null;
			// The EJB nature is checked first, so a project with both natures gets the
			// source-folder package rather than the Model.
			if (EJBNatureRuntime.hasRuntime(project)) {
				contObj = EJBRootPackageVizAdapter.getInstance()
						.adapt(EJBNatureRuntime.getRuntime(project).getSourceFolder(),
								UML2Package.eINSTANCE.getPackage());
			} else if (EARNatureRuntime.hasRuntime(project)) {
				contObj = EJBProjectVizAdapter.getInstance().adapt(
						project, UML2Package.eINSTANCE.getModel());
			}
			// A project with neither nature leaves contObj null, so the Assert throws and the
			// catch below logs the failure and returns null.
			Assert.isTrue(contObj != null);
			VizRef vizRef = createVizRef(securityRole, UML2Package.eINSTANCE
					.getUsage(), project);
			// The Usage is created unnamed under the container's owned members; its Name feature
			// is then marked clean through IVizElement, so the created element must implement that
			// interface.
			Usage lSecurityRole = (Usage) createUMLElement(contObj,
					UML2Package.eINSTANCE.getPackage_OwnedMember(),
					UML2Package.eINSTANCE.getUsage(), null, vizRef);
			((IVizElement) lSecurityRole).setClean(UML2Package.eINSTANCE
					.getNamedElement_Name());

			// The stereotype is applied after the element exists, so a profile failure here also
			// ends in the logged null result.
			EJBProfileUtil.setStereotype(lSecurityRole,
					"EJBDeploymentProfile", //$NON-NLS-1$
					"EJBSecurityRole"); //$NON-NLS-1$
			return lSecurityRole;
		} catch (Exception ex) {
			Trace.catching(UMLEJBPlugin.getDefault(),
					UMLEJBDebugOptions.EXCEPTIONS_CATCHING, getClass(),
					"resolveToUML2Usage", ex); //$NON-NLS-1$
		}
		return null;
	}
}

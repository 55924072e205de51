/*
 * Represents the pairing of an EJB method permission and a security role as a UML Usage
 * stereotyped EJBPermission, owned by the package adapted from the EJB project's source folder.
 * createVizRef builds a composite reference whose first supporting reference is the permission (as
 * a UML Class) and whose second is the role (as an Actor); resolve and synchUsageSupplier read
 * them back by those positions. adapt and resolve check the SemanticCache with that reference
 * before internalGetElement and resolveToUML2Usage build a new Usage. The single-descriptor adapt
 * and internalGetElement return null, so callers must use the forms that take both the permission
 * and the role.
 */
package com.ibm.xtools.viz.ejb.internal.deployment.adapters;

import com.ibm.etools.ejb.MethodPermission;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.j2ee.common.SecurityRole;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.core.internal.cache.SemanticCache;
import com.ibm.xtools.viz.core.internal.cache.VizRefSemanticKey;
import com.ibm.xtools.viz.core.internal.util.VizCoreUtil;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.ejb.internal.UMLEJBDebugOptions;
import com.ibm.xtools.viz.ejb.internal.UMLEJBPlugin;
import com.ibm.xtools.viz.ejb.internal.adapters.UsageVizAdapter;
import com.ibm.xtools.viz.ejb.internal.common.adapters.EJBRootPackageVizAdapter;
import com.ibm.xtools.viz.ejb.internal.common.adapters.EJBVisualizationAdapterFactory;
import com.ibm.xtools.viz.ejb.internal.util.EJBProfileUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.Usage;

public class EJBPermissionVizAdapter extends UsageVizAdapter {

	public static final String VIZREF_HANDLER_ID_EJBPERMISSION = "ejbPermission"; //$NON-NLS-1$

	/**
	 * Shared singleton returned by getInstance; the supporting adapters are reached the same way.
	 */
	private static EJBPermissionVizAdapter INSTANCE = new EJBPermissionVizAdapter();

	public static EJBPermissionVizAdapter getInstance() {
		return INSTANCE;
	}

	public String getVizRefHandlerId() {
		return VIZREF_HANDLER_ID_EJBPERMISSION;
	}

	/**
	 * Accepts only a VizRef that passes isLegalVizRef and carries this handler id; unlike the
	 * run-as and security role adapters, a raw MethodPermission is not accepted.
	 */
	public boolean canSupport(Object descriptor) {
		if (descriptor instanceof VizRef) {
			return isLegalVizRef((VizRef) descriptor)
					&& ((VizRef) descriptor).getHandlerId().equals(
							VIZREF_HANDLER_ID_EJBPERMISSION);
		}
		return false;
	}

	public EObject adapt(Object ecoreRoot, EClass eClass) {
		return null;
	}

	public EObject adapt(MethodPermission methodPermission, SecurityRole role,
			EClass eClass) {
		// Defaulting to Usage makes the cache key match the one resolveToUML2Usage builds, since
		// that method always passes Usage.
		if (eClass == null) {
			eClass = UML2Package.eINSTANCE.getUsage();
		}
		
		// The cache lookup runs before the null check below, so the null test only guards the
		// creation of a new element.
		VizRef vizRef = createVizRef(methodPermission, role, eClass);
		EObject eObject = SemanticCache.getCachedElement(new VizRefSemanticKey(
				vizRef));
		if (null != eObject) {
			return eObject;
		} else {
			if (role == null || methodPermission == null)
				return null;
			return internalGetElement(methodPermission, role, eClass);
		}
	}

	public EObject resolve(VizRef vizRef) {
		// Index 0 is the permission and index 1 the role because createVizRef adds them in that
		// order; changing that order breaks this lookup and synchUsageSupplier.
		MethodPermission methodPermission = (MethodPermission) getEObject(vizRef.getSupportingVizRefs()[0]);
		SecurityRole role = (SecurityRole) getEObject(vizRef.getSupportingVizRefs()[1]);
		if (role == null || methodPermission == null)
			return null;
		
		EObject eObject = SemanticCache.getCachedElement(new VizRefSemanticKey(
					vizRef));
		if (null != eObject) {
			return eObject;
		} else {
			// On a cache miss this defers to adapt, which repeats the lookup with a freshly built
			// reference and then creates the element.
			return adapt(methodPermission, role, VizCoreUtil.getAdaptedEClass(vizRef));
		}
	}

	public Object resolveToPSMElement(VizRef vizRef, Class clazz) {
		return null;
	}

	/**
	 * Every key, including Name and QualifiedName, yields null.
	 */
	public Object getInfo(VizRef vizRef, String key) {
		if ("Name".equals(key)) { //$NON-NLS-1$
			return null;

		} else if ("QualifiedName".equals(key)) //$NON-NLS-1$
			return null;

		return null;
	}

	protected EObject internalGetElement(Object descriptor, EClass eClass) {
		return null;
	}

	protected EObject internalGetElement(Object descriptor1,
			Object descriptor2, EClass eClass) {
		EObject element = null;
		// Only a Usage request with a MethodPermission first and a SecurityRole second builds
		// anything; any other classifier or descriptor order returns null.
		switch (eClass.getClassifierID()) {
		case UML2Package.USAGE:
			if (descriptor1 instanceof MethodPermission
					&& descriptor2 instanceof SecurityRole) {
				element = resolveToUML2Usage(
						(MethodPermission) descriptor1,
						(SecurityRole) descriptor2);
			}
		}
		return element;
	}

	public VizRef createVizRef(MethodPermission permission,
			SecurityRole securityRole, EClass adaptedEClass) {
		// This overload builds the supporting references without a project and is the one
		// resolveToUML2Usage uses.
		VizRef vizRef = new VizRef(VIZREF_HANDLER_ID_EJBPERMISSION);
		vizRef.addSupportingVizRef(MethodPermissionVizAdapter.getInstance()
				.createVizRef(permission,
						UML2Package.eINSTANCE.getClass_()));
		vizRef.addSupportingVizRef(EJBRoleNameVizAdapter.getInstance()
				.createVizRef(securityRole,
						UML2Package.eINSTANCE.getActor()));
		VizCoreUtil.setAdaptedEClass(vizRef, adaptedEClass);
		return vizRef;
	}

	/**
	 * Same structure as the overload above, but passes the project to both supporting adapters.
	 */
	public VizRef createVizRef(MethodPermission permission,
			SecurityRole securityRole, IProject project, EClass adaptedEClass) {
		VizRef vizRef = new VizRef(VIZREF_HANDLER_ID_EJBPERMISSION);
		vizRef.addSupportingVizRef(MethodPermissionVizAdapter.getInstance()
				.createVizRef(permission,
						UML2Package.eINSTANCE.getClass_(), project));
		vizRef.addSupportingVizRef(EJBRoleNameVizAdapter.getInstance()
				.createVizRef(securityRole,
						UML2Package.eINSTANCE.getActor(), project));
		VizCoreUtil.setAdaptedEClass(vizRef, adaptedEClass);
		return vizRef;
	}

	protected EObject resolveToUML2Usage(MethodPermission methodPermission,
			SecurityRole securityRole) {
		try {
			// The project comes from the permission; if no package is found, the Assert throws,
			// the catch below logs it and the method returns null.
			IProject project = ProjectUtilities.getProject(methodPermission);
			org.eclipse.uml2.Package deploymentPackage = (org.eclipse.uml2.Package) EJBRootPackageVizAdapter
					.getInstance().adapt(EJBNatureRuntime.getRuntime(project).getSourceFolder(),
							UML2Package.eINSTANCE.getPackage());
			Assert.isTrue(deploymentPackage != null);
			VizRef vizRef = createVizRef(methodPermission, securityRole,
					UML2Package.eINSTANCE.getUsage());
			// The Usage is added to the package's owned members with a null name and carries the
			// composite reference as its key.
			Usage lPermission = (Usage) createUMLElement(deploymentPackage,
					UML2Package.eINSTANCE.getPackage_OwnedMember(),
					UML2Package.eINSTANCE.getUsage(), null, vizRef);

			// This stereotype comes from EJBDesignProfile, while the run-as, security role and
			// method element adapters use EJBDeploymentProfile.
			EJBProfileUtil.setStereotype(lPermission,
					"EJBDesignProfile", //$NON-NLS-1$
					"EJBPermission"); //$NON-NLS-1$
			return lPermission;
		} catch (Exception ex) {
			Trace.catching(UMLEJBPlugin.getDefault(),
					UMLEJBDebugOptions.EXCEPTIONS_CATCHING, getClass(),
					"resolveToUML2Usage", ex); //$NON-NLS-1$
		}
		return null;
	}

	/**
	 * The supplier is the role at supporting index 1, adapted to an Actor through the factory; the
	 * method returns true in every case.
	 */
	protected boolean synchUsageSupplier(Usage lUsage, VizRef vizRef) {
		SecurityRole securityRole = (SecurityRole) getEObject(vizRef
				.getSupportingVizRefs()[1]);
		lUsage
				.getSuppliers()
				.add(
						EJBVisualizationAdapterFactory
								.adapt(
										securityRole,
										UML2Package.eINSTANCE
												.getActor()));	
		return true;
	}
}

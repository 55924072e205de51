/*
 * Maps a project folder to a UML Package owned by the project's Model, and destroys cached
 * association elements when EJB relationship removals are reported. A folder is identified by a
 * VizRef that carries the folder name, with its project's reference as the supporting reference.
 * adapt checks the semantic cache under that key; on a miss, resolveToUML2Package first adapts the
 * project to its Model through the project adapter and then creates the package.
 * synchronizeFeature and verifyFeature act only on owned-member changes from a VizRef source, and
 * they read the event as an EMF Notification.
 */
package com.ibm.xtools.viz.ejb.internal.common.adapters;

import com.ibm.etools.ejb.CommonRelationship;
import com.ibm.etools.ejb.Relationships;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.j2ee.j2eeproject.J2EENature;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.cache.SemanticCache;
import com.ibm.xtools.viz.core.internal.cache.VizRefSemanticKey;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.ejb.internal.UMLEJBDebugOptions;
import com.ibm.xtools.viz.ejb.internal.UMLEJBPlugin;
import com.ibm.xtools.viz.ejb.internal.adapters.AbstractVizAdapter;
import com.ibm.xtools.viz.ejb.internal.design.adapters.EJBCommonRelationshipVizAdapter;
import com.ibm.xtools.viz.ejb.internal.util.EJBUtil;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.Package;
import org.eclipse.uml2.UML2Package;

/**
 * Provides an adapter for mapping between an EJB root package folder and a UML package
 */
public class EJBRootPackageVizAdapter extends AbstractVizAdapter {

	/**
	 * Eagerly created shared instance returned by getInstance.
	 */
	private static EJBRootPackageVizAdapter INSTANCE = new EJBRootPackageVizAdapter();

	public static final String VIZREF_HANDLER_ID_EJBROOTPACKAGE = "ejbRootPackage"; //$NON-NLS-1$

	/**
	 * Property key under which the folder name is stored on a root-package VizRef; getFolder reads
	 * it back.
	 */
	private static final String EJBROOTPACKAGE_NAME = "ejbRootPackageName"; //$NON-NLS-1$

	/**
	 * Return an instance of this EJBRootPackageVizAdapter VizAdapter
	 */
	public static EJBRootPackageVizAdapter getInstance() {
		return INSTANCE;
	}

	public VizRef createVizRef(Object source) {
		// Builds a new reference for a folder and passes a matching root-package reference through
		// unchanged. Anything else gives null, including VizRefs of other handlers.
		if (canSupport(source)) {
			if (source instanceof IFolder) {
				return createVizRef((IFolder) source);
			}
			else if (source instanceof VizRef) {
				return (VizRef) source;
			}
		}
		return null;
	}

	public EObject resolve(VizRef vizRef) {
		return null;
	}

	public String getVizRefHandlerId() {
		return VIZREF_HANDLER_ID_EJBROOTPACKAGE;
	}

	public boolean canSupport(EClass eClass) {
		return eClass.equals(UML2Package.eINSTANCE.getPackage());
	}

	public boolean canSupport(Object source) {
		if (source instanceof VizRef) {
			// Both the shape check and the handler ID must match, so references built by other
			// adapters are refused.
			return isLegalVizRef((VizRef) source)
					&& ((VizRef) source).getHandlerId().equals(VIZREF_HANDLER_ID_EJBROOTPACKAGE);
		}
		return (source instanceof IFolder);
	}

	public Object resolveToPSMElement(VizRef vizRef, Class neededType) {
		return null;
	}

	public EObject adapt(Object source, EClass eClass) {
		if (eClass == null) {
			eClass = UML2Package.eINSTANCE.getPackage();
		}

		// First check the semantic cache - see if we've already generated an element for the given source.
		VizRef ref = createVizRef(source, eClass);
		EObject elt = SemanticCache.getCachedElement(new VizRefSemanticKey(ref));
		if (elt != null)
			return elt;

		return internalGetElement(source, eClass);
	}

	public boolean synchronizeFeature(Object source, EObject targetElement, EStructuralFeature feature, Object eventInfo) {
		try {
			if (canSupport(source) && isLegalElement(targetElement)) {
				// The cast throws when eventInfo is not a Notification. The exception is traced
				// and false is returned, the same result as for an unsupported source or element.
				return internalSynchronizeSlot(source, targetElement, feature, (Notification) eventInfo);
			}
		} catch (Exception e) {
			Trace.catching(UMLEJBPlugin.getDefault(), UMLEJBDebugOptions.EXCEPTIONS_CATCHING, getClass(),
					"synchronizeFeature", e); //$NON-NLS-1$
		}
		return false;
	}

	public void verifyFeature(Object source, EObject targetElement, EStructuralFeature feature, Object eventInfo) {
		try {
			if (canSupport(source) && isLegalElement(targetElement)) {
				// Unsupported input is silently skipped; failures during verification are only
				// traced.
				internalVerifyFeature(source, targetElement, feature, (Notification) eventInfo);
			}
		} catch (Exception e) {
			Trace.catching(UMLEJBPlugin.getDefault(), UMLEJBDebugOptions.EXCEPTIONS_CATCHING, getClass(),
					"synchronizeSlot", e); //$NON-NLS-1$
		}
	}

	public Object getInfo(VizRef vizRef, String infoType) {
		return null;
	}

	protected VizRef createVizRef(IFolder folder) {
		// The folder is recorded by name only, relative to the project whose reference becomes the
		// supporting reference; getFolder reverses this.
		return createVizRef(VizRefManager.createVizRef(folder.getProject()), folder.getName());
	}

	protected VizRef createVizRef(VizRef supportingRef, String folderName) {
		VizRef ref = new VizRef(VIZREF_HANDLER_ID_EJBROOTPACKAGE);
		ref.setProperty(EJBROOTPACKAGE_NAME, folderName);
		ref.addSupportingVizRef(supportingRef);
		return ref;
	}

	protected boolean internalSynchronizeSlot(Object source, EObject targetElement, EStructuralFeature feature,
			Notification eventInfo) {
		if (feature == UML2Package.eINSTANCE.getPackage_OwnedMember() && source instanceof VizRef) {
			synchPackageOwnedMember((Package) targetElement, (VizRef) source, eventInfo);
		}
		return true;
	}

	protected IFolder getFolder(VizRef folderRef) {
		// Expects a reference built by createVizRef, so the first supporting reference is the
		// project's; a reference with no supporting references fails on the index.
		VizRef supportingRefs[] = folderRef.getSupportingVizRefs();
		IProject proj = (IProject) VizRefManager.resolveToPSMElement(supportingRefs[0]);
		return proj.getFolder(folderRef.getProperty(EJBROOTPACKAGE_NAME));
	}

	protected Package resolveToUML2Package(IFolder folder) {
		try {
			IProject proj = folder.getProject();
			// Adapting the project first ensures the parent Model exists, with the EJB profiles
			// applied, before the package is created under it.
			EObject modelElt = EJBProjectVizAdapter.getInstance().adapt(proj, UML2Package.eINSTANCE.getModel());
			Assert.isTrue(modelElt != null && modelElt instanceof Model);

			Model modelParent = (Model) modelElt;
			VizRef semanticKey = createVizRef(folder, UML2Package.eINSTANCE.getPackage());
			// The package becomes an owned member of the model, named after the folder and
			// registered under a key built the same way adapt builds its lookup key, so later
			// adapt calls hit the cache.
			Package pkg = (Package) createUMLElement(modelParent, UML2Package.eINSTANCE.getPackage_OwnedMember(),
					UML2Package.eINSTANCE.getPackage(), folder.getName(), semanticKey);

			((IVizElement) pkg).setClean(UML2Package.eINSTANCE.getNamedElement_Name());
			// For an EJB project, a registered client JAR project is also adapted to its Model.
			// That result is discarded, so the call only ensures the client model is built.
			if (EJBUtil.isEJBProject(proj)) {
				EJBNatureRuntime runtime = (EJBNatureRuntime) J2EENature.getRegisteredRuntime(proj);
				IProject ejbClientProj = runtime.getEJBClientJARProject();
				if (ejbClientProj != null) {
					EJBProjectVizAdapter.getInstance().adapt(ejbClientProj, UML2Package.eINSTANCE.getModel());
				}
			}

			return pkg;
		} catch (Exception e) {
			// Any failure, including the assertion above, is traced and yields null instead of a
			// package.
			Trace.catching(UMLEJBPlugin.getDefault(), UMLEJBDebugOptions.EXCEPTIONS_CATCHING, getClass(),
					"resolveToUML2Component", e); 
		}
		return null;
	}

	protected EObject internalGetElement(Object source, EClass eClass) {
		EObject umlElement = null;

		// Only the Package eClass with an IFolder source builds an element; every other
		// combination returns null.
		switch (eClass.getClassifierID()) {
			case UML2Package.PACKAGE:
				if (source instanceof IFolder) {
					umlElement = resolveToUML2Package((IFolder) source);
				}
				break;
			default:
				// No default implementation
				break;
		}
		return umlElement;
	}

	protected void internalVerifyFeature(Object source, EObject targetElement, EStructuralFeature feature,
			Notification eventInfo) {
		if (feature == UML2Package.eINSTANCE.getPackage_OwnedMember() && source instanceof VizRef) {
			verifyPackageOwnedMember((org.eclipse.uml2.Package) targetElement, (VizRef) source, eventInfo);
		}
	}

	protected void verifyPackageOwnedMember(Package pkg, VizRef sourceRef, Notification eventInfo) {
		// A null event carries nothing to act on, so nothing is removed.
		if (eventInfo != null) {
			// The CommonRelationship class is loaded by name on first use and cached in
			// commonRelationshipClass; the feature ID is resolved relative to that class.
			int featureId = eventInfo.getFeatureID((commonRelationshipClass == null) ? (commonRelationshipClass = loadClass("com.ibm.etools.ejb.CommonRelationship")) //$NON-NLS-1$
					: commonRelationshipClass);
			// On a removal reported with feature ID 3, the notifier itself is the relationship.
			// Its association key is rebuilt from it and the matching cached UML association is
			// destroyed; an association missing from the cache is left alone.
			if (featureId == 3 && eventInfo.getEventType() == Notification.REMOVE) {
				CommonRelationship commonRel = (CommonRelationship) eventInfo.getNotifier();
				VizRef vizRef = EJBCommonRelationshipVizAdapter.getInstance().createVizRef(commonRel, UML2Package.eINSTANCE.getAssociation(),
						ProjectUtilities.getProject(commonRel));
				EObject assocElt = SemanticCache.getCachedElement(new VizRefSemanticKey(vizRef));
				if (assocElt != null) {
					destroyUMLElement(assocElt);
				}
			}
		}
	}

	protected void synchPackageOwnedMember(Package pkg, VizRef sourceRef, Notification eventInfo) {
		if (eventInfo != null) {
			int featureId = eventInfo.getFeatureID((commonRelationshipClass == null) ? (commonRelationshipClass = loadClass("com.ibm.etools.ejb.CommonRelationship")) //$NON-NLS-1$
					: commonRelationshipClass);
			// Here the notifier is the Relationships container and the removed relationship is the
			// old value. The association key is therefore built from getOldValue, within the
			// container's project.
			if (featureId == 2 && eventInfo.getEventType() == Notification.REMOVE) {
				Relationships ejbRel = (Relationships) eventInfo.getNotifier();
				VizRef vizRef = EJBCommonRelationshipVizAdapter.getInstance().createVizRef(eventInfo.getOldValue(),
						UML2Package.eINSTANCE.getAssociation(), ProjectUtilities.getProject(ejbRel));
				EObject assocElt = SemanticCache.getCachedElement(new VizRefSemanticKey(vizRef));
				if (assocElt != null) {
					destroyUMLElement(assocElt);
				}
			}
		}
	}

	static Class loadClass(String str) {
		try {
			return Class.forName(str);
		} catch (ClassNotFoundException e) {
			// Converting to an Error lets the lazy initializers run inline. It also means this
			// failure passes through the catch (Exception) blocks of synchronizeFeature and
			// verifyFeature rather than being traced there.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Null until first needed by verifyPackageOwnedMember or synchPackageOwnedMember.
	 */
	static Class commonRelationshipClass;

}

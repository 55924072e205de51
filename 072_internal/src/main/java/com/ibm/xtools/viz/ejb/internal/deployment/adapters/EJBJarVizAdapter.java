package com.ibm.xtools.viz.ejb.internal.deployment.adapters;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.UML2Package;

import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.ejb.internal.UMLEJBDebugOptions;
import com.ibm.xtools.viz.ejb.internal.UMLEJBPlugin;
import com.ibm.xtools.viz.ejb.internal.adapters.ArtifactVizAdapter;
import com.ibm.xtools.viz.ejb.internal.common.adapters.EJBRootPackageVizAdapter;
import com.ibm.xtools.viz.ejb.internal.util.EJBProfileUtil;

/**
 * Shows an EJB module (its deployment descriptor) as a UML artifact named after the module, in the package of the project's EJB source folder; the bean manifestations are its own.
 */
public class EJBJarVizAdapter
		extends ArtifactVizAdapter {

	/** The handler id of the references this adapter makes. */
	public static final String VIZREF_HANDLER_ID = "ejbJar"; //$NON-NLS-1$

	private static final EJBJarVizAdapter INSTANCE = new EJBJarVizAdapter();

	/**
	 * @return the shared instance
	 */
	public static EJBJarVizAdapter getInstance() {
		return INSTANCE;
	}

	public String getVizRefHandlerId() {
		return VIZREF_HANDLER_ID;
	}

	/**
	 * Elements of the shown kind and the references this adapter made.
	 */
	public boolean canSupport(Object object) {
		// A legal reference made by another adapter is refused, because the handler id must be
		// this one.
		if (object instanceof VizRef)
			return isLegalVizRef((VizRef) object)
				&& VIZREF_HANDLER_ID.equals(((VizRef) object).getHandlerId());
		return object instanceof EJBJar;
	}

	public Object getInfo(VizRef vizRef, String key) {
		if ("Name".equals(key)) { //$NON-NLS-1$
			EObject element = getEObject(vizRef);
			return element instanceof EJBJar ? getName((EJBJar) element) : null;
		}
		return null;
	}

	public Object resolveToPSMElement(VizRef vizRef, Class psmElementType) {
		EObject element = getEObject(vizRef);
		// A reference that does not name a module gives null rather than being handed to the
		// reference manager.
		return element instanceof EJBJar
			&& (psmElementType == null || psmElementType.isInstance(element)) ? element : null;
	}

	/**
	 * Makes the element in the package of the project's EJB source folder.
	 */
	protected EObject internalGetElement(Object domainObject, EClass rootEClass) {
		if (!(domainObject instanceof EJBJar) || !canSupport(rootEClass))
			return null;
		EJBJar psm = (EJBJar) domainObject;
		// Any runtime failure while finding the project, its EJB runtime or the package is traced
		// and gives null instead of an exception.
		try {
			IProject project = ProjectUtilities.getProject(psm);
			EObject owner = EJBRootPackageVizAdapter.getInstance().adapt(
				EJBNatureRuntime.getRuntime(project).getSourceFolder(),
				UML2Package.eINSTANCE.getPackage());
			if (owner == null)
				return null;
			EObject element = createUMLElement(owner, UML2Package.eINSTANCE
				.getPackage_OwnedMember(), rootEClass, getName(psm),
				createVizRef(psm, rootEClass, project));
			// The stereotype is set on each new artifact right after it is made. Synchronizing
			// keeps only the name, so the stereotype is never set again.
			EJBProfileUtil.setStereotype((NamedElement) element,
				"EJBDesignProfile", "EJBJar"); //$NON-NLS-1$ //$NON-NLS-2$
			return element;
		} catch (RuntimeException e) {
			Trace.catching(UMLEJBPlugin.getDefault(),
				UMLEJBDebugOptions.EXCEPTIONS_CATCHING, getClass(),
				"internalGetElement", e); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * The name of the element follows the shown one.
	 */
	protected boolean internalSynchronizeFeature(Object domainObject,
			EObject element, EStructuralFeature feature, Notification notification) {
		// A null feature means all features. Only the name is kept in step, and any other feature
		// gives false.
		if (feature != null && feature != UML2Package.eINSTANCE.getNamedElement_Name())
			return false;
		((NamedElement) element).setName(getName((EJBJar) domainObject));
		return true;
	}

	/**
	 * Nothing to verify.
	 */
	protected void internalVerifyFeature(Object domainObject, EObject element,
			EStructuralFeature feature, Notification notification) {
		// the artifact holds only what its adapters add
	}

	/**
	 * @return the name shown for the element
	 */
	protected String getName(EJBJar psm) {
		// Without a display name the project's name is shown.
		return psm.getDisplayName() != null ? psm.getDisplayName() : ProjectUtilities.getProject(psm).getName();
	}
}

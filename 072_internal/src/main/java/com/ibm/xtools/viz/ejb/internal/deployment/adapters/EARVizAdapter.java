package com.ibm.xtools.viz.ejb.internal.deployment.adapters;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.UML2Package;

import com.ibm.etools.application.Application;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.wtp.emf.workbench.WorkbenchResourceHelper;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.ejb.internal.UMLEJBDebugOptions;
import com.ibm.xtools.viz.ejb.internal.UMLEJBPlugin;
import com.ibm.xtools.viz.ejb.internal.adapters.ArtifactVizAdapter;
import com.ibm.xtools.viz.ejb.internal.common.adapters.EJBRootPackageVizAdapter;

/**
 * Shows an enterprise application (its EAR deployment descriptor) as a UML artifact named after the application, in the package of the folder holding the descriptor.
 */
public class EARVizAdapter
		extends ArtifactVizAdapter {

	/** The handler id of the references this adapter makes. */
	public static final String VIZREF_HANDLER_ID = "ear"; //$NON-NLS-1$

	private static final EARVizAdapter INSTANCE = new EARVizAdapter();

	/**
	 * @return the shared instance
	 */
	public static EARVizAdapter getInstance() {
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
		return object instanceof Application;
	}

	public Object getInfo(VizRef vizRef, String key) {
		if ("Name".equals(key)) { //$NON-NLS-1$
			EObject element = getEObject(vizRef);
			return element instanceof Application ? getName((Application) element) : null;
		}
		return null;
	}

	public Object resolveToPSMElement(VizRef vizRef, Class psmElementType) {
		EObject element = getEObject(vizRef);
		// A reference that does not name an application gives null rather than being handed to the
		// reference manager.
		return element instanceof Application
			&& (psmElementType == null || psmElementType.isInstance(element)) ? element : null;
	}

	/**
	 * Makes the element in the package of the folder holding the descriptor.
	 */
	protected EObject internalGetElement(Object domainObject, EClass rootEClass) {
		if (!(domainObject instanceof Application) || !canSupport(rootEClass))
			return null;
		Application psm = (Application) domainObject;
		// Any runtime failure while finding the project, file or package is traced and gives null
		// instead of an exception.
		try {
			IProject project = ProjectUtilities.getProject(psm);
			// A descriptor with no resource, or with no workspace file, gives no folder and so no
			// element.
			IFile file = psm.eResource() == null ? null : WorkbenchResourceHelper.getFile(psm.eResource());
			IContainer folder = file == null ? null : file.getParent();
			// The parent must be a folder: a descriptor at the project's top level has the project
			// as parent and is not shown.
			if (!(folder instanceof IFolder))
				return null;
			EObject owner = EJBRootPackageVizAdapter.getInstance().adapt(folder,
				UML2Package.eINSTANCE.getPackage());
			if (owner == null)
				return null;
			return createUMLElement(owner, UML2Package.eINSTANCE
				.getPackage_OwnedMember(), rootEClass, getName(psm),
				createVizRef(psm, rootEClass, project));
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
		((NamedElement) element).setName(getName((Application) domainObject));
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
	 * @return the name shown for the element: the display name, else the project's name
	 */
	protected String getName(Application psm) {
		// Without a display name the project's name is shown.
		return psm.getDisplayName() != null ? psm.getDisplayName() : ProjectUtilities.getProject(psm).getName();
	}
}

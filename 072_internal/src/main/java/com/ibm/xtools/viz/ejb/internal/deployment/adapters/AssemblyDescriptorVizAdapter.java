package com.ibm.xtools.viz.ejb.internal.deployment.adapters;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.UML2Package;

import com.ibm.etools.ejb.AssemblyDescriptor;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.ejb.internal.UMLEJBDebugOptions;
import com.ibm.xtools.viz.ejb.internal.UMLEJBPlugin;
import com.ibm.xtools.viz.ejb.internal.adapters.ArtifactVizAdapter;
import com.ibm.xtools.viz.ejb.internal.common.adapters.EJBRootPackageVizAdapter;

/**
 * Shows the assembly descriptor of an EJB module (its security roles, method permissions and exclude list) as a UML artifact named after the module, in the package of the project's EJB source folder.
 */
public class AssemblyDescriptorVizAdapter
		extends ArtifactVizAdapter {

	/** The handler id of the references this adapter makes. */
	public static final String VIZREF_HANDLER_ID = "ejbAssemblyDescriptor"; //$NON-NLS-1$

	private static final AssemblyDescriptorVizAdapter INSTANCE = new AssemblyDescriptorVizAdapter();

	/**
	 * @return the shared instance
	 */
	public static AssemblyDescriptorVizAdapter getInstance() {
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
		return object instanceof AssemblyDescriptor;
	}

	public Object getInfo(VizRef vizRef, String key) {
		// Only the "Name" key is answered; any other key gives null.
		if ("Name".equals(key)) { //$NON-NLS-1$
			EObject element = getEObject(vizRef);
			return element instanceof AssemblyDescriptor ? getName((AssemblyDescriptor) element) : null;
		}
		return null;
	}

	public Object resolveToPSMElement(VizRef vizRef, Class psmElementType) {
		EObject element = getEObject(vizRef);
		// Unlike the base class, a reference that does not name a descriptor gives null rather
		// than being handed to the reference manager.
		return element instanceof AssemblyDescriptor
			&& (psmElementType == null || psmElementType.isInstance(element)) ? element : null;
	}

	/**
	 * Makes the element in the package of the project's EJB source folder.
	 */
	protected EObject internalGetElement(Object domainObject, EClass rootEClass) {
		if (!(domainObject instanceof AssemblyDescriptor) || !canSupport(rootEClass))
			return null;
		AssemblyDescriptor psm = (AssemblyDescriptor) domainObject;
		// Any runtime failure while finding the project, its EJB runtime or the package is traced
		// and gives null, so the caller gets no element instead of an exception.
		try {
			IProject project = ProjectUtilities.getProject(psm);
			EObject owner = EJBRootPackageVizAdapter.getInstance().adapt(
				EJBNatureRuntime.getRuntime(project).getSourceFolder(),
				UML2Package.eINSTANCE.getPackage());
			// Without the source folder's package there is nowhere to put the artifact.
			if (owner == null)
				return null;
			// The project found above is passed on, so the reference names the same project the
			// owner was found in.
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
	 * The name of the element follows the module's.
	 */
	protected boolean internalSynchronizeFeature(Object domainObject,
			EObject element, EStructuralFeature feature, Notification notification) {
		// A null feature means all features. Only the name is kept in step, and any other feature
		// gives false.
		if (feature != null && feature != UML2Package.eINSTANCE.getNamedElement_Name())
			return false;
		((NamedElement) element).setName(getName((AssemblyDescriptor) domainObject));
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
	 * @return the name shown for the element: the module's display name, else the project's name
	 */
	protected String getName(AssemblyDescriptor psm) {
		// A descriptor outside a module takes the project's name, as does a module without a
		// display name.
		String name = psm.getEjbJar() == null ? null : psm.getEjbJar().getDisplayName();
		return name != null ? name : ProjectUtilities.getProject(psm).getName();
	}
}

/*
 * Makes a UML actor for a bean's security role reference and keeps the actor's name in step with
 * it. canSupport accepts role references and this adapter's own references; getInfo and
 * resolveToPSMElement read the role reference back from such a reference. internalGetElement picks
 * the actor's owner by the nature of the reference's project and creates the actor with a
 * reference that also carries that project. internalSynchronizeFeature renames the actor when the
 * name, or every feature, is synchronized.
 */
package com.ibm.xtools.viz.ejb.internal.design.adapters;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.uml2.Actor;
import org.eclipse.uml2.UML2Package;

import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.j2ee.common.SecurityRoleRef;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.ejb.internal.UMLEJBDebugOptions;
import com.ibm.xtools.viz.ejb.internal.UMLEJBPlugin;
import com.ibm.xtools.viz.ejb.internal.adapters.ActorVizAdapter;
import com.ibm.xtools.viz.ejb.internal.common.adapters.EJBProjectVizAdapter;
import com.ibm.xtools.viz.ejb.internal.common.adapters.EJBRootPackageVizAdapter;

/**
 * Shows a security role reference of a bean as a UML actor named after the
 * reference: in the package of the EJB source folder of an EJB project, or in
 * the model of an enterprise application project.
 */
public class EJBRoleNameRefVizAdapter
		extends ActorVizAdapter {

	/** The handler id of the references this adapter makes. */
	public static final String VIZREF_HANDLER_ID_EJBROLENAMEREF = "ejbRoleNameRef"; //$NON-NLS-1$

	private static final EJBRoleNameRefVizAdapter INSTANCE = new EJBRoleNameRefVizAdapter();

	/**
	 * @return the shared instance
	 */
	public static EJBRoleNameRefVizAdapter getInstance() {
		return INSTANCE;
	}

	public String getVizRefHandlerId() {
		return VIZREF_HANDLER_ID_EJBROLENAMEREF;
	}

	/**
	 * Security role references and the references this adapter made.
	 */
	public boolean canSupport(Object object) {
		// A reference is accepted only when it is legal and carries this adapter's handler id, so
		// references made by other adapters are refused.
		if (object instanceof VizRef)
			return isLegalVizRef((VizRef) object)
				&& VIZREF_HANDLER_ID_EJBROLENAMEREF.equals(((VizRef) object).getHandlerId());
		return object instanceof SecurityRoleRef;
	}

	public Object getInfo(VizRef vizRef, String key) {
		if ("Name".equals(key)) { //$NON-NLS-1$
			EObject ref = getEObject(vizRef);
			return ref instanceof SecurityRoleRef ? ((SecurityRoleRef) ref).getName() : null;
		}
		return null;
	}

	public Object resolveToPSMElement(VizRef vizRef, Class psmElementType) {
		EObject ref = getEObject(vizRef);
		// A null type accepts any role reference; otherwise the role reference is returned only if
		// it is an instance of the given type.
		return ref instanceof SecurityRoleRef
			&& (psmElementType == null || psmElementType.isInstance(ref)) ? ref : null;
	}

	protected EObject internalGetElement(Object domainObject, EClass rootEClass) {
		if (!(domainObject instanceof SecurityRoleRef) || !canSupport(rootEClass))
			return null;
		SecurityRoleRef ref = (SecurityRoleRef) domainObject;
		try {
			IProject project = ProjectUtilities.getProject(ref);
			EObject owner = null;
			// The EJB nature is checked first, so a project with both natures gets the
			// source-folder package; with neither, owner stays null and no actor is made.
			if (EJBNatureRuntime.hasRuntime(project))
				owner = EJBRootPackageVizAdapter.getInstance().adapt(
					EJBNatureRuntime.getRuntime(project).getSourceFolder(),
					UML2Package.eINSTANCE.getPackage());
			else if (EARNatureRuntime.hasRuntime(project))
				owner = EJBProjectVizAdapter.getInstance().adapt(project,
					UML2Package.eINSTANCE.getModel());
			if (owner == null)
				return null;
			// The actor is created already named after the reference, and its reference is built
			// with the project the owner was chosen from.
			return createUMLElement(owner, UML2Package.eINSTANCE
				.getPackage_OwnedMember(), UML2Package.eINSTANCE.getActor(),
				ref.getName(), createVizRef(ref, rootEClass, project));
		} catch (RuntimeException e) {
			// Any runtime failure while finding the owner or creating the actor is traced and
			// turns into a null result.
			Trace.catching(UMLEJBPlugin.getDefault(),
				UMLEJBDebugOptions.EXCEPTIONS_CATCHING, getClass(),
				"internalGetElement", e); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * The name of the actor follows the reference's name.
	 */
	protected boolean internalSynchronizeFeature(Object domainObject,
			EObject element, EStructuralFeature feature, Object notification) {
		// A null feature means all features; any feature other than the name returns false and
		// leaves the actor unchanged.
		if (feature != null && feature != UML2Package.eINSTANCE.getNamedElement_Name())
			return false;
		((Actor) element).setName(((SecurityRoleRef) domainObject).getName());
		return true;
	}
}

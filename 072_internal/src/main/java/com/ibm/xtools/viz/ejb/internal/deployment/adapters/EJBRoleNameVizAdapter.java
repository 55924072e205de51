/*
 * Turns a security role into a UML actor in the visualization model, and turns references back
 * into the role. internalGetElement finds an owner that depends on the project's nature, then
 * creates the actor with a reference tagged by this adapter's handler id. getInfo and
 * resolveToPSMElement go back through getEObject to reach the role. internalSynchronizeFeature
 * copies the role name onto the actor again.
 */
package com.ibm.xtools.viz.ejb.internal.deployment.adapters;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.uml2.Actor;
import org.eclipse.uml2.UML2Package;

import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.j2ee.common.SecurityRole;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.ejb.internal.UMLEJBDebugOptions;
import com.ibm.xtools.viz.ejb.internal.UMLEJBPlugin;
import com.ibm.xtools.viz.ejb.internal.adapters.ActorVizAdapter;
import com.ibm.xtools.viz.ejb.internal.common.adapters.EJBProjectVizAdapter;
import com.ibm.xtools.viz.ejb.internal.common.adapters.EJBRootPackageVizAdapter;

/**
 * Shows a security role as a UML actor named after the role: in the package
 * of the EJB source folder of an EJB project, or in the model of an
 * enterprise application project.
 */
public class EJBRoleNameVizAdapter
		extends ActorVizAdapter {

	/** The handler id of the references this adapter makes. */
	public static final String VIZREF_HANDLER_ID_EJBROLENAME = "ejbRoleName"; //$NON-NLS-1$

	private static final EJBRoleNameVizAdapter INSTANCE = new EJBRoleNameVizAdapter();

	/**
	 * @return the shared instance
	 */
	public static EJBRoleNameVizAdapter getInstance() {
		return INSTANCE;
	}

	public String getVizRefHandlerId() {
		return VIZREF_HANDLER_ID_EJBROLENAME;
	}

	/**
	 * Security roles and the references this adapter made.
	 */
	public boolean canSupport(Object object) {
		// A reference is claimed only when it is legal and carries this adapter's handler id, so
		// references made by other adapters fall through to them.
		if (object instanceof VizRef)
			return isLegalVizRef((VizRef) object)
				&& VIZREF_HANDLER_ID_EJBROLENAME.equals(((VizRef) object).getHandlerId());
		return object instanceof SecurityRole;
	}

	public Object getInfo(VizRef vizRef, String key) {
		if ("Name".equals(key)) { //$NON-NLS-1$
			// When the reference no longer resolves to a SecurityRole, no name is given.
			EObject role = getEObject(vizRef);
			return role instanceof SecurityRole ? ((SecurityRole) role).getRoleName() : null;
		}
		return null;
	}

	public Object resolveToPSMElement(VizRef vizRef, Class psmElementType) {
		// A null psmElementType accepts the role as it is; otherwise the role must be an instance
		// of it, e.g. SecurityRole.class returns the role and an unrelated class returns null.
		EObject role = getEObject(vizRef);
		return role instanceof SecurityRole
			&& (psmElementType == null || psmElementType.isInstance(role)) ? role : null;
	}

	protected EObject internalGetElement(Object domainObject, EClass rootEClass) {
		if (!(domainObject instanceof SecurityRole) || !canSupport(rootEClass))
			return null;
		SecurityRole role = (SecurityRole) domainObject;
		try {
			IProject project = ProjectUtilities.getProject(role);
			EObject owner = null;
			// The EJB nature is tested first, so a project with both natures gets the
			// source-folder package. A project with neither nature keeps a null owner.
			if (EJBNatureRuntime.hasRuntime(project))
				owner = EJBRootPackageVizAdapter.getInstance().adapt(
					EJBNatureRuntime.getRuntime(project).getSourceFolder(),
					UML2Package.eINSTANCE.getPackage());
			else if (EARNatureRuntime.hasRuntime(project))
				owner = EJBProjectVizAdapter.getInstance().adapt(project,
					UML2Package.eINSTANCE.getModel());
			if (owner == null)
				return null;
			// The UML type is always Actor, while the reference records rootEClass.
			return createUMLElement(owner, UML2Package.eINSTANCE
				.getPackage_OwnedMember(), UML2Package.eINSTANCE.getActor(),
				role.getRoleName(), createVizRef(role, rootEClass, project));
		} catch (RuntimeException e) {
			// Runtime failures in the project lookup or adaptation are traced and reported as no
			// element.
			Trace.catching(UMLEJBPlugin.getDefault(),
				UMLEJBDebugOptions.EXCEPTIONS_CATCHING, getClass(),
				"internalGetElement", e); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * The name of the actor follows the role's name.
	 */
	protected boolean internalSynchronizeFeature(Object domainObject,
			EObject element, EStructuralFeature feature, Object notification) {
		// A null feature means synchronize everything; any feature other than name is left to
		// others by returning false.
		if (feature != null && feature != UML2Package.eINSTANCE.getNamedElement_Name())
			return false;
		((Actor) element).setName(((SecurityRole) domainObject).getRoleName());
		return true;
	}
}

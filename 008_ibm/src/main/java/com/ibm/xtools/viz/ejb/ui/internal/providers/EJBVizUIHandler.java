/*
 * Maps EJB workbench objects to what a UML visualization needs: the project path to put a diagram
 * under, the elements to visualize, and the UML metaclass each object becomes.
 * getDefaultDiagramPath finds the owning project through one of three routes, depending on the
 * object's kind. extractPSMElements and getTargetEClass accept the same family of EJB, J2EE and
 * WSDL types. The target class is given only for five diagram kinds. The class object for
 * IResource is looked up by name once and kept in the static iResourceClass field, shared by all
 * calls.
 */
package com.ibm.xtools.viz.ejb.ui.internal.providers;

import com.ibm.etools.application.Application;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.MethodPermission;
import com.ibm.etools.j2ee.common.SecurityRole;
import com.ibm.etools.j2ee.common.SecurityRoleRef;
import com.ibm.etools.j2ee.ejb.provider.BeanClassProviderHelper;
import com.ibm.etools.j2ee.ejb.provider.HomeInterfaceProviderHelper;
import com.ibm.etools.j2ee.ejb.provider.J2EEJavaClassProviderHelper;
import com.ibm.etools.j2ee.ejb.provider.LocalHomeInterfaceProviderHelper;
import com.ibm.etools.j2ee.ejb.provider.LocalInterfaceProviderHelper;
import com.ibm.etools.j2ee.ejb.provider.PrimaryKeyClassProviderHelper;
import com.ibm.etools.j2ee.ejb.provider.RemoteInterfaceProviderHelper;
import com.ibm.etools.wsdl.Service;
import com.ibm.wtp.ejb.ui.provider.AbstractMethodsContentProvider;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.xtools.umlnotation.UMLDiagramKind;
import com.ibm.xtools.viz.ui.internal.services.IVizUIHandler;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.UML2Package;

public class EJBVizUIHandler implements IVizUIHandler {

	/**
	 * Created lazily by getInstance; the private constructor leaves it as the only way to get a
	 * handler.
	 */
	private static EJBVizUIHandler INSTANCE = null;

	private EJBVizUIHandler() {
		super();
	}

	public static EJBVizUIHandler getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EJBVizUIHandler();
		}
		return INSTANCE;
	}

	/**
	 * Checks EObject, then IAdaptable, then EJBMethodItem, so an object matching an earlier test
	 * takes that branch. Callers are expected to pass one of these three kinds, because proj is
	 * dereferenced for the returned path.
	 */
	public IPath getDefaultDiagramPath(Object UIObject, UMLDiagramKind diagramKind) {
		IProject proj = null;
		if (UIObject instanceof EObject) {
			proj = ProjectUtilities.getProject((EObject) UIObject);
		} else if (UIObject instanceof IAdaptable) {
			// Loads the IResource class by name on first use and caches it. The adapter result is
			// cast to IResource, so the adaptable must supply a resource.
			proj = ((IResource) ((IAdaptable) UIObject).getAdapter(iResourceClass == null
					? (iResourceClass = classForName("org.eclipse.core.resources.IResource")) //$NON-NLS-1$
					: iResourceClass)).getProject();
		} else if (UIObject instanceof AbstractMethodsContentProvider.EJBMethodItem) {
			proj = ProjectUtilities.getProject(((AbstractMethodsContentProvider.EJBMethodItem) UIObject).ejb);
		}
		return proj.getFullPath();
	}

	/**
	 * Wraps any accepted object in a one-element list. Any other object gives null, not an empty
	 * list.
	 */
	public List extractPSMElements(Object UIObject, UMLDiagramKind diagramKind) {
		if ((UIObject instanceof EnterpriseBean) || (UIObject instanceof J2EEJavaClassProviderHelper)
				|| (UIObject instanceof EJBJar) || (UIObject instanceof Application)
				|| (UIObject instanceof SecurityRole) || (UIObject instanceof SecurityRoleRef)
				|| (UIObject instanceof MethodPermission) || (UIObject instanceof Service)
				|| (UIObject instanceof AbstractMethodsContentProvider.EJBMethodItem))
			return Collections.singletonList(UIObject);
		return null;
	}

	/**
	 * Returns null for a null diagram kind or any kind other than class, freeform, component, use
	 * case or deployment, before the object is inspected. For example, an EnterpriseBean on a
	 * class diagram maps to Component.
	 */
	public EClass getTargetEClass(Object UIObject, UMLDiagramKind diagramKind) {
		if ((diagramKind == null)
				|| (diagramKind != UMLDiagramKind.CLASS_LITERAL && diagramKind != UMLDiagramKind.FREEFORM_LITERAL
						&& diagramKind != UMLDiagramKind.COMPONENT_LITERAL
						&& diagramKind != UMLDiagramKind.USECASE_LITERAL && diagramKind != UMLDiagramKind.DEPLOYMENT_LITERAL))
			return null;
		if (UIObject instanceof EnterpriseBean) {
			return UML2Package.eINSTANCE.getComponent();
		} else if ((UIObject instanceof BeanClassProviderHelper)
				|| (UIObject instanceof PrimaryKeyClassProviderHelper)) {
			return UML2Package.eINSTANCE.getClass_();
		} else if ((UIObject instanceof LocalHomeInterfaceProviderHelper)
				|| (UIObject instanceof LocalInterfaceProviderHelper)
				|| (UIObject instanceof HomeInterfaceProviderHelper)
				|| (UIObject instanceof RemoteInterfaceProviderHelper)) {
			return UML2Package.eINSTANCE.getInterface();
		} else if ((UIObject instanceof EJBJar) || (UIObject instanceof Application)) {
			return UML2Package.eINSTANCE.getArtifact();
		} else if ((UIObject instanceof SecurityRole) || (UIObject instanceof SecurityRoleRef)) {
			return UML2Package.eINSTANCE.getActor();
		} else if (UIObject instanceof Service) {
			return UML2Package.eINSTANCE.getComponent();
		} else if (UIObject instanceof MethodPermission) {
			return UML2Package.eINSTANCE.getClass_();
		} else if (UIObject instanceof AbstractMethodsContentProvider.EJBMethodItem) {
			return UML2Package.eINSTANCE.getClass_();
		} else
			return null;
	}

	/**
	 * Cached class object for IResource, resolved lazily by name.
	 */
	static Class iResourceClass;

	/**
	 * Resolves a class by name, rethrowing a missing class as NoClassDefFoundError, which is
	 * unchecked. This lets the call sit inside the conditional expression in getDefaultDiagramPath
	 * without a try block.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}

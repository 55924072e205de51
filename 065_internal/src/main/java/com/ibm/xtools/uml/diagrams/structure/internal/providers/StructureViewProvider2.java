/*
 * Supplies the role binding view for connectors. The case covered is a Dependency whose containing
 * object is a CollaborationOccurrence. Any other semantic element, including a Dependency held by
 * some other container, gets null, so this provider offers no view for it. The view class is
 * loaded by name on first use and cached in a static field.
 */
package com.ibm.xtools.uml.diagrams.structure.internal.providers;

import com.ibm.xtools.presentation.internal.services.view.AbstractViewProvider;
import com.ibm.xtools.presentation.internal.view.IContainerView;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.CollaborationOccurrence;
import org.eclipse.uml2.Dependency;

public class StructureViewProvider2
		extends AbstractViewProvider {

	protected Class getConnectorViewClass(
			IAdaptable semanticAdapter,
			IContainerView containerView,
			String semanticHint) {

		EObject eObject = getSemanticElement(semanticAdapter);
		if (eObject instanceof Dependency) {
			// A Dependency with no container returns null from eContainer, which fails the
			// instanceof test and so leads to null.
			EObject container = eObject.eContainer();
			if (container instanceof CollaborationOccurrence) {
				return getRoleBindingViewClass();
			}
		}
		return null;
	}

	static Class roleBindingViewClass;

	/**
	 * The class is loaded on the first call and cached after that; ClassNotFoundException becomes
	 * NoClassDefFoundError.
	 */
	static Class getRoleBindingViewClass() {
		if (roleBindingViewClass == null) {
			try {
				roleBindingViewClass =
					Class
						.forName("com.ibm.xtools.uml.diagrams.structure.internal.views.RoleBindingView");//$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return roleBindingViewClass;
	}
}

package com.ibm.xtools.viz.ejb.ui.internal.providers;

import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.presentation.internal.services.editpolicy.CreateEditPoliciesOperation;
import com.ibm.xtools.presentation.internal.services.editpolicy.IEditPolicyProvider;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagram.internal.editpolicies.RefreshConnectorsEditPolicy;
import com.ibm.xtools.uml.diagrams.component.internal.editparts.ComponentEditPart;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.ejb.ui.internal.editpolicies.EJBrdbCreationEditPolicy;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.uml2.UML2Package;

/**
 * Adds the EJB-to-RDB creation policy and the connector-refresh policy to component edit parts
 * that visualize entity beans.
 */
public class EJBCreationEditPolicyProvider extends AbstractProvider implements
		IEditPolicyProvider {

	/**
	 * Installs the creation and refresh-connectors edit policies on edit parts
	 * whose semantic element is a component.
	 */
	public void createEditPolicies(EditPart editpart) {
		// Assumes the edit part's model is an IView; this runs only after provides() has accepted
		// the edit part, and the cast would fail for any other model.
		EObject semElement = ((IView) editpart.getModel()).getSemanticElement();
		if (semElement != null) {
			// The match is on the exact Component metaclass, so subclasses of Component do not get
			// the policies.
			if (semElement.eClass().equals(UML2Package.eINSTANCE.getComponent())) {
				editpart.installEditPolicy("CreationPolicy", //$NON-NLS-1$
					new EJBrdbCreationEditPolicy());
				editpart.installEditPolicy("RefreshConnectorsPolicy", //$NON-NLS-1$
					new RefreshConnectorsEditPolicy());
			}
		}
	}

	/**
	 * Determines if the operation is handled by this provider.
	 */
	public boolean provides(IOperation operation) {
		// Each check below narrows the case: a component edit part with a view, whose resolved
		// element is a visualized element that carries a reference. Any missing step answers
		// false.
		if (operation instanceof CreateEditPoliciesOperation) {
			EditPart editPart = ((CreateEditPoliciesOperation) operation)
				.getEditPart();
			if (editPart instanceof ComponentEditPart) {
				IView view = ((GraphicalEditPart) editPart).getView();
				if (view != null) {
					EObject semElement = view.resolveSemanticElement();
					if (semElement != null
						&& semElement instanceof IVizElement) {
						VizRef vizRef = ((IVizElement) semElement).getVizRef();
						if (vizRef != null) {
							// Only references whose handler id is exactly "ejbEntityBean" qualify.
							// Calling compareTo on the literal keeps a null handler id from
							// reaching equals on a null receiver, although compareTo itself will
							// still throw on null.
							return "ejbEntityBean" //$NON-NLS-1$
								.compareTo(vizRef.getHandlerId()) == 0;
						}
					}
				}
			}
		}
		return false;
	}
}

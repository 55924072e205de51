/*
 * Installs a sort/filter content edit policy on the EJB provided and required interface list
 * compartments. provides() accepts only create-edit-policies operations for those compartments
 * whose parent shows a visualization element. createEditPolicies then installs the policy that
 * matches the compartment's kind under one shared role key.
 */
package com.ibm.xtools.viz.ejb.ui.internal.providers;

import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.presentation.internal.services.editpolicy.CreateEditPoliciesOperation;
import com.ibm.xtools.presentation.internal.services.editpolicy.IEditPolicyProvider;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.util.VizObjectType;
import com.ibm.xtools.viz.ejb.ui.internal.editparts.EJBProvidedInterfaceListCompartmentEditPart;
import com.ibm.xtools.viz.ejb.ui.internal.editparts.EJBRequiredInterfaceListCompartmentEditPart;
import com.ibm.xtools.viz.ejb.ui.internal.editpolicies.EJBProvidedInterfaceFilterContentEditPolicy;
import com.ibm.xtools.viz.ejb.ui.internal.editpolicies.EJBRequiredInterfaceFilterContentEditPolicy;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;

public class EJBFilterContentEditPolicyProvider
extends AbstractProvider
implements IEditPolicyProvider {

	/**
	 * Builds a FilterContentEditPolicy on EJB diagram List Compartments.
	 */
	public void createEditPolicies(EditPart editPart) {
		// Both branches use the same role key, so each compartment gets one policy of its matching
		// kind. Any other edit part is left unchanged.
		if(editPart instanceof EJBProvidedInterfaceListCompartmentEditPart) {
			editPart.installEditPolicy("Sortfilter_contentPolicy", 
				new EJBProvidedInterfaceFilterContentEditPolicy());
		} else
			if(editPart instanceof EJBRequiredInterfaceListCompartmentEditPart) {
				editPart.installEditPolicy("Sortfilter_contentPolicy", 
					new EJBRequiredInterfaceFilterContentEditPolicy());
		}
	}

	public boolean provides(IOperation operation) {
		if (operation instanceof CreateEditPoliciesOperation) {
			EditPart editPart = ((CreateEditPoliciesOperation) operation)
				.getEditPart();
			if (editPart instanceof EJBProvidedInterfaceListCompartmentEditPart
				|| editPart instanceof EJBRequiredInterfaceListCompartmentEditPart) {
				// The element checked is the parent's, not the compartment's. The parent is cast
				// to GraphicalEditPart, so a parent of another type throws ClassCastException.
				IView view = ((GraphicalEditPart) ((GraphicalEditPart) editPart)
					.getParent()).getView();
				if (view != null) {
					EObject element = view.resolveSemanticElement();
					// Requires a visualization-type element that is also an IVizElement; a null
					// view or element returns false.
					if (element != null && EObjectUtil.getType(element).equals(
						VizObjectType.VISUALIZATION)) {
						if (element instanceof IVizElement) {
							return true;
						}
					}
				}
			}
		}

		return false;
	}
}

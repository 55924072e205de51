package com.ibm.xtools.viz.ui.internal.vizedit.providers;

import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.presentation.internal.editparts.DiagramEditPart;
import com.ibm.xtools.presentation.internal.services.editpolicy.CreateEditPoliciesOperation;
import com.ibm.xtools.presentation.internal.services.editpolicy.IEditPolicyProvider;
import com.ibm.xtools.viz.ui.internal.editpolicies.VisualizePSMEditPolicy;
import com.ibm.xtools.viz.ui.internal.editpolicies.VizEditPolicyRoles;
import com.ibm.xtools.viz.ui.internal.vizedit.editpolicies.VisualEditPolicy;

import org.eclipse.gef.EditPart;

/**
 * Registers a drop edit policy for all editparts
 */
public class VisualEditPolicyProvider
	extends AbstractProvider
	implements IEditPolicyProvider {

	/**
	 * Installs the visual edit policy on the given editpart, and on a diagram
	 * the policy that visualizes the elements dropped on it
	 * @see com.ibm.xtools.presentation.internal.services.editpolicy.IEditPolicyProvider#createEditPolicies(org.eclipse.gef.EditPart)
	 */
	public void createEditPolicies(EditPart editPart) {
		// The key string is the policy role; installing again under the same role on an edit part
		// replaces the earlier policy rather than adding a second one.
		editPart.installEditPolicy(
			"DropPSMObjectsPolicy", //$NON-NLS-1$
			new VisualEditPolicy());
		if (editPart instanceof DiagramEditPart)
			editPart.installEditPolicy(VizEditPolicyRoles.PSM_VISUALIZE_ROLE,
				new VisualizePSMEditPolicy());
	}
	/**
	 * Provides for every create edit policies operation
	 * @see com.ibm.xtools.common.core.service.IProvider#provides(com.ibm.xtools.common.core.service.IOperation)
	 */
	public boolean provides(IOperation operation) {
		// Every create-edit-policies operation is claimed, so the visual policy goes onto every
		// edit part the service asks about, whatever its type.
		return operation instanceof CreateEditPoliciesOperation;
	}

}

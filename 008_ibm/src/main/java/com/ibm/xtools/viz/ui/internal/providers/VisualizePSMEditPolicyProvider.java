package com.ibm.xtools.viz.ui.internal.providers;

import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.presentation.internal.editparts.DiagramEditPart;
import com.ibm.xtools.presentation.internal.services.editpolicy.CreateEditPoliciesOperation;
import com.ibm.xtools.presentation.internal.services.editpolicy.IEditPolicyProvider;
import com.ibm.xtools.viz.ui.internal.editpolicies.VisualizePSMEditPolicy;

import org.eclipse.gef.EditPart;

/**
 * Installs on a diagram's edit part the policy that visualizes the objects dropped on it
 * ({@link VisualizePSMEditPolicy}).
 */
public class VisualizePSMEditPolicyProvider extends AbstractProvider implements IEditPolicyProvider {

	/** Provides for the edit parts of diagrams. */
	public boolean provides(IOperation operation) {
		return operation instanceof CreateEditPoliciesOperation
			&& ((CreateEditPoliciesOperation) operation).getEditPart() instanceof DiagramEditPart;
	}

	public void createEditPolicies(EditPart editPart) {
		editPart.installEditPolicy("VisualizePSMPolicy", new VisualizePSMEditPolicy()); //$NON-NLS-1$
	}
}

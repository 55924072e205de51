package com.ibm.xtools.uml.diagram.internal.editparts;

import com.ibm.xtools.presentation.internal.view.IListCompartmentView;
import com.ibm.xtools.uml.diagram.internal.l10n.UMLDiagramResourceManager;

/**
 * Class for the target role constraints listed compartment edit part of an
 * association
 * 
 */
public class TargetRoleConstraintListCompartmentEditPart extends
		RoleConstraintListCompartmentEditPart {

	public TargetRoleConstraintListCompartmentEditPart(IListCompartmentView view) {
		super(view);
	}

	protected String getTitleName() {
		// Title text comes from the localized resource bundle under the target role constraint
		// key.
		return UMLDiagramResourceManager.getInstance().getString("Association.Target.RoleConstraint.Compartment.title"); //$NON-NLS-1$
	}

}

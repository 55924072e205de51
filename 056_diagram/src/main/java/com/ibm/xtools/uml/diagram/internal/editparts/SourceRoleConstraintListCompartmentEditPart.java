package com.ibm.xtools.uml.diagram.internal.editparts;

import com.ibm.xtools.presentation.internal.view.IListCompartmentView;
import com.ibm.xtools.uml.diagram.internal.l10n.UMLDiagramResourceManager;

/**
 * Edit part for the source role constraint listed compartment of an
 * association
 * 
 */
public class SourceRoleConstraintListCompartmentEditPart extends
	RoleConstraintListCompartmentEditPart {

	public SourceRoleConstraintListCompartmentEditPart(IListCompartmentView view) {
		super(view);
	}
	/**
	 * Title text comes from the localized resource bundle under the source role constraint key.
	 */
	protected String getTitleName() {	
		return UMLDiagramResourceManager.getInstance().getString("Association.Source.RoleConstraint.Compartment.title"); //$NON-NLS-1$
	}
}

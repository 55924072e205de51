/*
 * Configures an IndividualCompartmentAction bound to the string "StructureCompartment" for a
 * workbench page. The constructor sets the ID, a localized label and tooltip, and an image, and
 * the class adds no other behavior.
 */
package com.ibm.xtools.uml.diagrams.structure.internal.ui.actions;

import com.ibm.xtools.presentation.internal.ui.actions.IndividualCompartmentAction;
import com.ibm.xtools.uml.diagrams.structure.internal.l10n.StructureDiagramResourceManager;

import org.eclipse.ui.IWorkbenchPage;

public class StructureCompartmentAction
	extends IndividualCompartmentAction {

	public StructureCompartmentAction(IWorkbenchPage workbenchPage) {
		super(workbenchPage, "StructureCompartment"); //$NON-NLS-1$

		// The ID comes from the shared StructureActionIds constant rather than a literal, so other
		// code can refer to this action by that name.
		setId(StructureActionIds.ACTION_COMPARTMENT_STRUCTURE);
		setText(StructureDiagramResourceManager
			.getI18NString("StructureCompartmentAction.ActionLabelText")); //$NON-NLS-1$ 
		setToolTipText(StructureDiagramResourceManager
			.getI18NString("StructureCompartmentAction.ActionToolTipText")); //$NON-NLS-1$
		setImageDescriptor(StructureDiagramResourceManager.getInstance()
			.getImageDescriptor("structure_comp_vis.gif")); //$NON-NLS-1$
		// The hover image is the same descriptor as the normal image, so the icon does not change
		// when the pointer rests on it.
		setHoverImageDescriptor(StructureDiagramResourceManager.getInstance()
			.getImageDescriptor("structure_comp_vis.gif")); //$NON-NLS-1$

	}
}

/*
 * Action for the compartment named "OperationCompartment". After the superclass receives the page
 * and that name, the constructor sets the id ACTION_COMPARTMENT_OPERATION. It then sets the
 * localized label and tooltip keys and uses "oper_comp_vis.gif" for both the normal and hover
 * images.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.ui.actions;

import com.ibm.xtools.presentation.internal.ui.actions.IndividualCompartmentAction;
import com.ibm.xtools.uml.diagrams.clazz.internal.l10n.ClassDiagramResourceManager;

import org.eclipse.ui.IWorkbenchPage;

public class OperationCompartmentAction
extends IndividualCompartmentAction {
	public OperationCompartmentAction(IWorkbenchPage page) {
		super(page, "OperationCompartment");//$NON-NLS-1$
		// This id constant is declared in ClassActionIds as "operationCompartmentAction".
		setId(ClassActionIds.ACTION_COMPARTMENT_OPERATION);
		setText(ClassDiagramResourceManager
			.getI18NString("OperationCompartmentAction.ActionLabelText"));//$NON-NLS-1$
		setToolTipText(ClassDiagramResourceManager
			.getI18NString("OperationCompartmentAction.ActionToolTipText"));//$NON-NLS-1$
		setImageDescriptor(ClassDiagramResourceManager.getInstance().getImageDescriptor(
			"oper_comp_vis.gif"));//$NON-NLS-1$
		setHoverImageDescriptor(ClassDiagramResourceManager.getInstance().getImageDescriptor(
			"oper_comp_vis.gif"));//$NON-NLS-1$
	}
}

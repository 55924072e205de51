/*
 * Action for the compartment named "EnumerationCompartment". After the superclass receives the
 * page and that name, the constructor sets the enumeration compartment id, the localized label and
 * tooltip, and one image for both normal and hover. That image is the same "signal_comp_vis.gif"
 * file that SignalCompartmentAction uses.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.ui.actions;

import com.ibm.xtools.presentation.internal.ui.actions.IndividualCompartmentAction;
import com.ibm.xtools.uml.diagrams.clazz.internal.l10n.ClassDiagramResourceManager;

import org.eclipse.ui.IWorkbenchPage;

public class EnumerationCompartmentAction
	extends IndividualCompartmentAction {
	public EnumerationCompartmentAction(IWorkbenchPage page) {
		super(page, "EnumerationCompartment"); //$NON-NLS-1$
		// This id constant is declared in ClassActionIds as "enumerationCompartmentAction".
		setId(ClassActionIds.ACTION_COMPARTMENT_ENUMERATION);
		setText(ClassDiagramResourceManager
			.getI18NString("EnumerationCompartmentAction.ActionLabelText"));//$NON-NLS-1$
		setToolTipText(ClassDiagramResourceManager
			.getI18NString("EnumerationCompartmentAction.ActionToolTipText"));//$NON-NLS-1$
		setImageDescriptor(ClassDiagramResourceManager.getInstance().getImageDescriptor(
			"signal_comp_vis.gif"));//$NON-NLS-1$
		setHoverImageDescriptor(ClassDiagramResourceManager.getInstance().getImageDescriptor(
			"signal_comp_vis.gif"));//$NON-NLS-1$
	}
}

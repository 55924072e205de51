/*
 * Action for the compartment named "SignalCompartment". After the superclass receives the page and
 * that name, the constructor sets the signal compartment id, the localized label and tooltip keys,
 * and one image, "signal_comp_vis.gif", for both the normal and hover states.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.ui.actions;

import com.ibm.xtools.presentation.internal.ui.actions.IndividualCompartmentAction;
import com.ibm.xtools.uml.diagrams.clazz.internal.l10n.ClassDiagramResourceManager;

import org.eclipse.ui.IWorkbenchPage;

public class SignalCompartmentAction
	extends IndividualCompartmentAction {
	public SignalCompartmentAction(IWorkbenchPage page) {
		super(page, "SignalCompartment"); //$NON-NLS-1$
		// This id constant is declared in ClassActionIds as "signalCompartmentAction".
		setId(ClassActionIds.ACTION_COMPARTMENT_SIGNAL);
		setText(ClassDiagramResourceManager
			.getI18NString("SignalCompartmentAction.ActionLabelText"));//$NON-NLS-1$
		setToolTipText(ClassDiagramResourceManager
			.getI18NString("SignalCompartmentAction.ActionToolTipText"));//$NON-NLS-1$
		setImageDescriptor(ClassDiagramResourceManager.getInstance().getImageDescriptor(
			"signal_comp_vis.gif"));//$NON-NLS-1$
		setHoverImageDescriptor(ClassDiagramResourceManager.getInstance().getImageDescriptor(
			"signal_comp_vis.gif"));//$NON-NLS-1$
	}
}

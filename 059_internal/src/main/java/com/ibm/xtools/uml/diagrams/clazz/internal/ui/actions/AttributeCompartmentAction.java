/*
 * Action for the compartment named "AttributeCompartment". The superclass receives the page and
 * that name. The constructor then sets the id from ClassActionIds, the localized label and tooltip
 * from the class diagram resource manager, and one image for both the normal and hover states.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.ui.actions;

import com.ibm.xtools.presentation.internal.ui.actions.IndividualCompartmentAction;
import com.ibm.xtools.uml.diagrams.clazz.internal.l10n.ClassDiagramResourceManager;

import org.eclipse.ui.IWorkbenchPage;

public class AttributeCompartmentAction extends IndividualCompartmentAction {
	public AttributeCompartmentAction(IWorkbenchPage page) {
		super(page, "AttributeCompartment");
		// The id is the shared "attributeCompartmentAction" constant, so code that looks actions
		// up by that id resolves to this action.
		setId(ClassActionIds.ACTION_COMPARTMENT_ATTRIBUTE);
		setText(ClassDiagramResourceManager
			.getI18NString("AttributeCompartmentAction.ActionLabelText"));//$NON-NLS-1$
		setToolTipText(ClassDiagramResourceManager
			.getI18NString("AttributeCompartmentAction.ActionToolTipText"));//$NON-NLS-1$
		setImageDescriptor(ClassDiagramResourceManager.getInstance().getImageDescriptor(
			"attr_comp_vis.gif"));//$NON-NLS-1$
		setHoverImageDescriptor(ClassDiagramResourceManager.getInstance().getImageDescriptor(
			"attr_comp_vis.gif"));//$NON-NLS-1$
	}
}

/*
 * Provides checked property actions that set the compartment stereotype style property to one
 * UMLListStereotypeDisplay value. Each of the three static factories builds an action for one
 * value: icon, text or none. Each sets its own id, localized label and tooltip, and uses one gif
 * for both the normal and the hover image. Because the constructor is protected, callers outside
 * the package and its subclasses obtain instances through these factories.
 */
package com.ibm.xtools.uml.diagram.internal.ui.actions;

import com.ibm.xtools.presentation.internal.ui.actions.CheckedPropertyAction;
import com.ibm.xtools.uml.diagram.internal.l10n.UMLDiagramResourceManager;
import com.ibm.xtools.uml.diagram.internal.properties.UMLProperties;
import com.ibm.xtools.umlnotation.UMLListStereotypeDisplay;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IWorkbenchPage;

public class CompartmentStereotypeStyleAction
		extends CheckedPropertyAction {

	/**
	 * @param workbenchPage
	 * @param style
	 */
	protected CompartmentStereotypeStyleAction(IWorkbenchPage workbenchPage,
			UMLListStereotypeDisplay style) {
		// Binds the action to UMLProperties.ID_COMPARTMENTSTEREOTYPESTYLE under a localized
		// property name, with the given style as the value the checked action applies.
		super(workbenchPage, UMLProperties.ID_COMPARTMENTSTEREOTYPESTYLE,
			UMLDiagramResourceManager.getI18NString("CompartmentStereotypeStyleAction.PropertyName"), style); //$NON-NLS-1$
	}

	/**
	 * Static shortcut to the resource manager's string lookup, used by the factories below.
	 */
	private static String getI18NString(String id) {
		return UMLDiagramResourceManager.getI18NString(id);
	}

	/**
	 * Image descriptors are looked up by gif file name through the shared resource manager
	 * instance.
	 */
	private static ImageDescriptor getImageDescriptor(String id) {
		return UMLDiagramResourceManager.getInstance()
			.getImageDescriptor(id);
	}

	/**
	 * Builds the ICON_LITERAL variant; its image and hover image come from the same icon gif.
	 */
	public static CompartmentStereotypeStyleAction createDecorationStyleAction(
			IWorkbenchPage workbenchPage) {
		CompartmentStereotypeStyleAction action = new CompartmentStereotypeStyleAction(
			workbenchPage, UMLListStereotypeDisplay.ICON_LITERAL);
		action.setId("iconCompartmentStereotypeStyleAction"); //$NON-NLS-1$
		action
			.setText(getI18NString("CompartmentStereotypeStyleAction.Decoration.ActionLabelText")); //$NON-NLS-1$
		action
			.setToolTipText(getI18NString("CompartmentStereotypeStyleAction.Decoration.ActionToolTipText")); //$NON-NLS-1$
		action
			.setImageDescriptor(getImageDescriptor("compartment_stereotype_icon.gif")); //$NON-NLS-1$
		action
			.setHoverImageDescriptor(getImageDescriptor("compartment_stereotype_icon.gif")); //$NON-NLS-1$
		return action;
	}

	/**
	 * Builds the TEXT_LITERAL variant, pairing the text label and tooltip keys with the text gif.
	 */
	public static CompartmentStereotypeStyleAction createTextStyleAction(
			IWorkbenchPage workbenchPage) {
		CompartmentStereotypeStyleAction action = new CompartmentStereotypeStyleAction(
			workbenchPage, UMLListStereotypeDisplay.TEXT_LITERAL);
		action.setId("textCompartmentStereotypeStyleAction"); //$NON-NLS-1$
		action
			.setText(getI18NString("CompartmentStereotypeStyleAction.Text.ActionLabelText")); //$NON-NLS-1$
		action
			.setToolTipText(getI18NString("CompartmentStereotypeStyleAction.Text.ActionToolTipText")); //$NON-NLS-1$
		action.setImageDescriptor(getImageDescriptor("compartment_stereotype_text.gif")); //$NON-NLS-1$
		action
			.setHoverImageDescriptor(getImageDescriptor("compartment_stereotype_text.gif")); //$NON-NLS-1$
		return action;
	}

	/**
	 * Builds the NONE_LITERAL variant, whose id, strings and gif all use the "none" names.
	 */
	public static CompartmentStereotypeStyleAction createNoneStyleAction(
			IWorkbenchPage workbenchPage) {
		CompartmentStereotypeStyleAction action = new CompartmentStereotypeStyleAction(
			workbenchPage, UMLListStereotypeDisplay.NONE_LITERAL);
		action.setId("noneCompartmentStereotypeStyleAction"); //$NON-NLS-1$
		action
			.setText(getI18NString("CompartmentStereotypeStyleAction.None.ActionLabelText")); //$NON-NLS-1$
		action
			.setToolTipText(getI18NString("CompartmentStereotypeStyleAction.None.ActionToolTipText")); //$NON-NLS-1$
		action
			.setImageDescriptor(getImageDescriptor("compartment_stereotype_none.gif")); //$NON-NLS-1$
		action
			.setHoverImageDescriptor(getImageDescriptor("compartment_stereotype_none.gif")); //$NON-NLS-1$
		return action;
	}

}

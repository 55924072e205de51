/*
 * Checked property actions that set the shape stereotype style property of the selection to one
 * UMLStereotypeDisplay value. The constructor is protected, so instances come from the five static
 * factories. Each factory passes its own display literal and sets its own id, localized label and
 * tooltip. Each uses a single image for both the normal and the hover icon.
 */
package com.ibm.xtools.uml.diagram.internal.ui.actions;

import com.ibm.xtools.presentation.internal.ui.actions.CheckedPropertyAction;
import com.ibm.xtools.uml.diagram.internal.l10n.UMLDiagramResourceManager;
import com.ibm.xtools.uml.diagram.internal.properties.UMLProperties;
import com.ibm.xtools.umlnotation.UMLStereotypeDisplay;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IWorkbenchPage;

public class ShapeStereotypeStyleAction
		extends CheckedPropertyAction {

	/**
	 * Constructor
	 */
	protected ShapeStereotypeStyleAction(IWorkbenchPage workbenchPage,
			UMLStereotypeDisplay style) {
		// The property id, the localized property name and the style value go to
		// CheckedPropertyAction, which ties this action's checked state to that one value.
		super(workbenchPage, UMLProperties.ID_SHAPESTEREOTYPESTYLE,
				getI18NString("ShapeStereotypeStyleAction.PropertyName"), style); //$NON-NLS-1$
	}


	/*
	 * Utility method that returns the string resource associated with the
	 * provided key
	 * 
	 * @return returns the string resource associated with the provided key
	 * 
	 * @param key
	 *            the key for the desired string
	 */
	private static String getI18NString(String key) {
		// Every label and tooltip key in this class is resolved through UMLDiagramResourceManager.
		return UMLDiagramResourceManager.getI18NString(key);
	}


	/*
	 * Utility method that gets the image descriptor associated with the
	 * provided key
	 * 
	 * @return returns the image descriptor associated with the provided key
	 * 
	 * @param key the key for the desired image
	 */
	private static ImageDescriptor getImageDescriptor(String key) {
		// Images are looked up by file name through the shared resource manager instance.
		return UMLDiagramResourceManager.getInstance().getImageDescriptor(key);
	}


	/**
	 * Uses LABEL_LITERAL with the decoration-and-label id, text, tooltip and image.
	 */
	public static ShapeStereotypeStyleAction createDecorationAndLabelStyleAction(
			IWorkbenchPage workbenchPage) {
		ShapeStereotypeStyleAction action = new ShapeStereotypeStyleAction(
				workbenchPage, UMLStereotypeDisplay.LABEL_LITERAL);
		action.setId("decorationAndLabelShapeStereotypeStyleAction");//$NON-NLS-1$
		action
				.setText(getI18NString("ShapeStereotypeStyleAction.DecorationLabel.ActionLabelText")); //$NON-NLS-1$
		action
				.setToolTipText(getI18NString("ShapeStereotypeStyleAction.DecorationLabel.ActionToolTipText")); //$NON-NLS-1$
		action.setImageDescriptor(getImageDescriptor("shape_stereotype_decoration_label.gif")); //$NON-NLS-1$
		action.setHoverImageDescriptor(getImageDescriptor("shape_stereotype_decoration_label.gif")); //$NON-NLS-1$
		return action;
	}


	/**
	 * Uses ICON_LITERAL with the decoration-only id, text, tooltip and image.
	 */
	public static ShapeStereotypeStyleAction createDecorationOnlyStyleAction(
			IWorkbenchPage workbenchPage) {
		ShapeStereotypeStyleAction action = new ShapeStereotypeStyleAction(
				workbenchPage, UMLStereotypeDisplay.ICON_LITERAL);
		action.setId("decorationOnlyShapeStereotypeStyleAction");//$NON-NLS-1$
		action
				.setText(getI18NString("ShapeStereotypeStyleAction.DecorationOnly.ActionLabelText")); //$NON-NLS-1$
		action
				.setToolTipText(getI18NString("ShapeStereotypeStyleAction.DecorationOnly.ActionToolTipText")); //$NON-NLS-1$
		action.setImageDescriptor(getImageDescriptor("shape_stereotype_decoration_only.gif")); //$NON-NLS-1$
		action.setHoverImageDescriptor(getImageDescriptor("shape_stereotype_decoration_only.gif")); //$NON-NLS-1$
		return action;
	}


	/**
	 * Uses IMAGE_LITERAL; its id and text keys refer to the shape image, while its icon file is
	 * shape_stereotype_decoration.gif.
	 */
	public static ShapeStereotypeStyleAction createShapeImageStyleAction(
			IWorkbenchPage workbenchPage) {
		ShapeStereotypeStyleAction action = new ShapeStereotypeStyleAction(
				workbenchPage, UMLStereotypeDisplay.IMAGE_LITERAL);
		action.setId("iconShapeStereotypeStyleAction");//$NON-NLS-1$
		action
				.setText(getI18NString("ShapeStereotypeStyleAction.ShapeImage.ActionLabelText")); //$NON-NLS-1$
		action
				.setToolTipText(getI18NString("ShapeStereotypeStyleAction.ShapeImage.ActionToolTipText")); //$NON-NLS-1$
		action.setImageDescriptor(getImageDescriptor("shape_stereotype_decoration.gif")); //$NON-NLS-1$
		action.setHoverImageDescriptor(getImageDescriptor("shape_stereotype_decoration.gif")); //$NON-NLS-1$
		return action;
	}


	/**
	 * Uses TEXT_LITERAL with the text style resources.
	 */
	public static ShapeStereotypeStyleAction createTextStyleAction(
			IWorkbenchPage workbenchPage) {
		ShapeStereotypeStyleAction action = new ShapeStereotypeStyleAction(
				workbenchPage, UMLStereotypeDisplay.TEXT_LITERAL);
		action.setId("textShapeStereotypeStyleAction");//$NON-NLS-1$
		action
				.setText(getI18NString("ShapeStereotypeStyleAction.Text.ActionLabelText")); //$NON-NLS-1$
		action
				.setToolTipText(getI18NString("ShapeStereotypeStyleAction.Text.ActionToolTipText")); //$NON-NLS-1$
		action.setImageDescriptor(getImageDescriptor("shape_stereotype_text.gif")); //$NON-NLS-1$
		action.setHoverImageDescriptor(getImageDescriptor("shape_stereotype_text.gif")); //$NON-NLS-1$
		return action;
	}


	/**
	 * Uses NONE_LITERAL, giving a choice that displays no stereotype.
	 */
	public static ShapeStereotypeStyleAction createNoneStyleAction(
			IWorkbenchPage workbenchPage) {
		ShapeStereotypeStyleAction action = new ShapeStereotypeStyleAction(
				workbenchPage, UMLStereotypeDisplay.NONE_LITERAL);
		action.setId("noneShapeStereotypeStyleAction");//$NON-NLS-1$
		action
				.setText(getI18NString("ShapeStereotypeStyleAction.None.ActionLabelText")); //$NON-NLS-1$
		action
				.setToolTipText(getI18NString("ShapeStereotypeStyleAction.None.ActionToolTipText")); //$NON-NLS-1$
		action.setImageDescriptor(getImageDescriptor("shape_stereotype_none.gif")); //$NON-NLS-1$
		action.setHoverImageDescriptor(getImageDescriptor("shape_stereotype_none.gif")); //$NON-NLS-1$
		return action;
	}
}

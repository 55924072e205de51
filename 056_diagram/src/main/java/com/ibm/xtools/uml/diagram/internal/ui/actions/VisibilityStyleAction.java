package com.ibm.xtools.uml.diagram.internal.ui.actions;

import com.ibm.xtools.presentation.internal.ui.actions.CheckedPropertyAction;
import com.ibm.xtools.uml.diagram.internal.l10n.UMLDiagramResourceManager;
import com.ibm.xtools.uml.diagram.internal.properties.UMLProperties;
import com.ibm.xtools.umlnotation.UMLListVisibilityDisplay;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IWorkbenchPage;

/**
 * The class that represents the visibility style action that sets the
 * visibility style property to a given list visibility display value
 */
public class VisibilityStyleAction
	extends CheckedPropertyAction {
	/**
	 * Constructs an action that sets the visibility style property.
	 * 
	 * @param workbenchPage
	 *            the workbench page
	 * @param style
	 *            the property value
	 */
	protected VisibilityStyleAction(IWorkbenchPage workbenchPage, UMLListVisibilityDisplay style) {
		// Every action built here edits the same visibility style property and differs only in the
		// value it sets, so the three factory actions act as mutually exclusive choices.
		super(workbenchPage, UMLProperties.ID_VISIBILITYSTYLE, getI18NString("VisibilityStyleAction.PropertyName"), //$NON-NLS-1$
			style);
	}

	/**
	 * Gets translated string for key
	 * 
	 * @param key
	 *            the resource key
	 * @return the translated string
	 */
	private static String getI18NString(java.lang.String key) {
		return UMLDiagramResourceManager.getI18NString(key);
	}

	/**
	 * Gets description of image for key
	 * 
	 * @param key
	 *            the image name
	 * @return the image descriptor
	 */
	private static ImageDescriptor getImageDescriptor(java.lang.String key) {
		return UMLDiagramResourceManager.getInstance().getImageDescriptor(key);
	}

	/**
	 * Builds the action that shows visibility as an icon; its id, label, tooltip and image are all
	 * set here, not in the constructor.
	 */
	public static VisibilityStyleAction createDecorationStyleAction(IWorkbenchPage workbenchPage) {
		VisibilityStyleAction action = new VisibilityStyleAction(workbenchPage, UMLListVisibilityDisplay.ICON_LITERAL);
		// Each factory sets a distinct id; two actions sharing an id would collide wherever
		// actions are looked up by id.
		action.setId("iconVisibilityStyleAction"); //$NON-NLS-1$
		action.setText(getI18NString("VisibilityStyleAction.Decoration.ActionLabelText")); //$NON-NLS-1$
		action.setToolTipText(getI18NString("VisibilityStyleAction.Decoration.ActionToolTipText")); //$NON-NLS-1$
		action.setImageDescriptor(getImageDescriptor("visibilityicon.gif")); //$NON-NLS-1$
		action.setHoverImageDescriptor(getImageDescriptor("visibilityicon.gif")); //$NON-NLS-1$
		return action;
	}

	/**
	 * Builds the action that shows visibility as text, with its own id, strings and image.
	 */
	public static VisibilityStyleAction createTextStyleAction(IWorkbenchPage workbenchPage) {
		VisibilityStyleAction action = new VisibilityStyleAction(workbenchPage, UMLListVisibilityDisplay.TEXT_LITERAL);
		action.setId("textVisibilityStyleAction"); //$NON-NLS-1$
		action.setText(getI18NString("VisibilityStyleAction.Text.ActionLabelText")); //$NON-NLS-1$

		action.setToolTipText(getI18NString("VisibilityStyleAction.Text.ActionToolTipText")); //$NON-NLS-1$
		action.setImageDescriptor(getImageDescriptor("visibilitytext.gif")); //$NON-NLS-1$
		action.setHoverImageDescriptor(getImageDescriptor("visibilitytext.gif")); //$NON-NLS-1$
		return action;
	}

	/**
	 * Builds the action that hides visibility; the three factories must stay in step, so a new
	 * display value needs a matching factory.
	 */
	public static VisibilityStyleAction createNoneStyleAction(IWorkbenchPage workbenchPage) {
		VisibilityStyleAction action = new VisibilityStyleAction(workbenchPage, UMLListVisibilityDisplay.NONE_LITERAL);
		action.setId("noneVisibilityStyleAction"); //$NON-NLS-1$
		action.setText(getI18NString("VisibilityStyleAction.None.ActionLabelText")); //$NON-NLS-1$
		action.setToolTipText(getI18NString("VisibilityStyleAction.None.ActionToolTipText")); //$NON-NLS-1$
		action.setImageDescriptor(getImageDescriptor("visibilitynone.gif")); //$NON-NLS-1$
		action.setHoverImageDescriptor(getImageDescriptor("visibilitynone.gif")); //$NON-NLS-1$
		return action;
	}
}

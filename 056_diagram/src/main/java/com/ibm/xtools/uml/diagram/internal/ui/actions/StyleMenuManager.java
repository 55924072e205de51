/*
 * Builds a style menu for UML diagrams: a private action supplies the menu's localized label, tool
 * tip and icon, and the constructor passes it to ActionMenuManager under the id umlStyleMenu.
 */
package com.ibm.xtools.uml.diagram.internal.ui.actions;

import com.ibm.xtools.common.ui.internal.action.ActionMenuManager;
import com.ibm.xtools.uml.diagram.internal.l10n.UMLDiagramResourceManager;

import org.eclipse.jface.action.Action;

/**
 * The style menu manager class
 */
public class StyleMenuManager extends ActionMenuManager {

	/**
	 * Only sets presentation data for the menu entry; it overrides no run behavior.
	 */
	private static class StyleMenuAction extends Action {

		public StyleMenuAction() {
			super();
			setText(UMLDiagramResourceManager
				.getI18NString("StereotypeAndVisibilityStyleActionMenu.LabelText"));
			setToolTipText(UMLDiagramResourceManager
				.getI18NString("StereotypeAndVisibilityStyleActionMenu.ToolTipText"));
			// The same image file is used for both the normal and hover descriptors, so the icon
			// looks the same when hovered.
			setImageDescriptor(UMLDiagramResourceManager.getInstance().getImageDescriptor(
				"stereotype_visibility_group.gif")); //$NON-NLS-1$
			setHoverImageDescriptor(UMLDiagramResourceManager.getInstance()
				.getImageDescriptor("stereotype_visibility_group.gif")); //$NON-NLS-1$
		}
	}

	/**
	 * Creates a new style menu manager object.
	 */
	public StyleMenuManager() {
		super("umlStyleMenu", new StyleMenuAction(), true); //$NON-NLS-1$
	}
}

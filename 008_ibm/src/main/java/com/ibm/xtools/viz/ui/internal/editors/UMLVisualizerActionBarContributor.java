/*
 * Supplies the visualizer editor's id and class to the diagram action bar contributor. When a
 * visualizer editor becomes active, it also routes the workbench print command to a global print
 * action for that editor.
 */
package com.ibm.xtools.viz.ui.internal.editors;

import com.ibm.xtools.common.ui.internal.action.global.GlobalAction;
import com.ibm.xtools.common.ui.internal.action.global.GlobalActionId;
import com.ibm.xtools.common.ui.internal.actions.global.GlobalActionManager;
import com.ibm.xtools.presentation.internal.ui.parts.DiagramActionBarContributor;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.actions.ActionFactory;

public class UMLVisualizerActionBarContributor extends DiagramActionBarContributor {


	/**
	 * @see com.ibm.xtools.presentation.internal.ui.parts.DiagramActionBarContributor#getEditorId()
	 */
	protected String getEditorId() {
		// This editor id is returned to the base contributor and is paired with the class from
		// getEditorClass.
		return "UMLVisualizerEditor"; //$NON-NLS-1$
	}

	/**
	 * @see com.ibm.xtools.presentation.internal.ui.parts.DiagramActionBarContributor#getEditorClass()
	 */
	protected Class getEditorClass() {
		return UMLVisualizerEditor.class;
	}

	/**
	 * Hooks the workbench's print command, on a visualizer editor, to the
	 * global print action, which the visualizer's global action handler
	 * serves.
	 * 
	 * @see com.ibm.xtools.presentation.internal.ui.parts.DiagramActionBarContributor#setActiveEditor(org.eclipse.ui.IEditorPart)
	 */
	public void setActiveEditor(IEditorPart editor) {
		super.setActiveEditor(editor);
		// For other editors, or when no action bars exist yet, only the base class's work is done.
		if (!(editor instanceof UMLVisualizerEditor) || getActionBars() == null) {
			return;
		}
		// An existing print action for this editor is reused; one is created only on first
		// activation, and [0] is the single action requested.
		GlobalAction print = GlobalActionManager.getInstance().getGlobalAction(editor, GlobalActionId.PRINT);
		if (print == null) {
			print = GlobalActionManager.getInstance().createGlobalActions(editor,
				new String[] {GlobalActionId.PRINT})[0];
		}
		// Refreshing updates the action's enabled state for the editor that is now active.
		print.refresh();
		getActionBars().setGlobalActionHandler(ActionFactory.PRINT.getId(), print);
		// Without this update, menus and toolbars keep showing the old print handler.
		getActionBars().updateActionBars();
	}
}

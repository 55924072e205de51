package com.ibm.xtools.comparemerge.ui.internal.actions;

import com.ibm.xtools.comparemerge.core.internal.command.ICommand;

import com.ibm.xtools.comparemerge.ui.internal.viewers.AbstractStructureViewer;

/**
 * Ignores every conflict of the session.
 */
public class StructureViewerIgnoreAllAction
	extends StructureViewerAction {

	/**
	 * @param viewer the structure viewer the action belongs to
	 */
	public StructureViewerIgnoreAllAction(AbstractStructureViewer viewer) {
		super(viewer, "StructureViewerIgnoreAllAction.label");
	}

	protected ICommand findCommand() {
		// Takes neither selection nor contributor; the action is enabled only while the controller
		// returns a command.
		return getController().getIgnoreAllCommand();
	}
}

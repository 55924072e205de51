package com.ibm.xtools.comparemerge.ui.internal.actions;

import com.ibm.xtools.comparemerge.core.internal.command.ICommand;

import com.ibm.xtools.comparemerge.ui.internal.viewers.AbstractStructureViewer;

/**
 * Ignores the selected conflict: rejects all its deltas.
 */
public class StructureViewerIgnoreAction
	extends StructureViewerAction {

	/**
	 * @param viewer the structure viewer the action belongs to
	 */
	public StructureViewerIgnoreAction(AbstractStructureViewer viewer) {
		super(viewer, "StructureViewerIgnoreAction.label");
	}

	protected ICommand findCommand() {
		// No contributor is passed: ignoring a conflict rejects the deltas of every side, so no
		// side has to be chosen.
		return getController().getIgnoreCommand(getContentViewerInput());
	}
}

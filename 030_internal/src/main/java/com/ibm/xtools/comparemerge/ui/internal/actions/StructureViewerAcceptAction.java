package com.ibm.xtools.comparemerge.ui.internal.actions;

import com.ibm.xtools.comparemerge.core.internal.command.ICommand;
import com.ibm.xtools.comparemerge.ui.internal.viewers.AbstractStructureViewer;

/**
 * Accepts the selected delta into the merged contributor.
 */
public class StructureViewerAcceptAction
	extends StructureViewerAction {

	/**
	 * @param viewer the structure viewer the action belongs to
	 */
	public StructureViewerAcceptAction(AbstractStructureViewer viewer) {
		// The label key names no contributor, because the action is bound to none; the selected
		// input alone decides what is accepted.
		super(viewer, "StructureViewerAcceptAction.label");
	}

	/**
	 * No contributor is given: a delta is taken as it is, and a conflict is not resolved
	 * without a side.
	 */
	protected ICommand findCommand() {
		return getController().getAcceptCommand(null, getContentViewerInput());
	}
}

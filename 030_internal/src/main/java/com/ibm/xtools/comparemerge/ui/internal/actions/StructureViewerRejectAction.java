package com.ibm.xtools.comparemerge.ui.internal.actions;

import com.ibm.xtools.comparemerge.core.internal.command.ICommand;
import com.ibm.xtools.comparemerge.ui.internal.viewers.AbstractStructureViewer;

/**
 * Rejects the selected delta, or ignores the selected conflict.
 */
public class StructureViewerRejectAction
	extends StructureViewerAction {

	/**
	 * @param viewer the structure viewer the action belongs to
	 */
	public StructureViewerRejectAction(AbstractStructureViewer viewer) {
		// The label key names no contributor, because the action is bound to none; the selected
		// delta or conflict decides what is rejected.
		super(viewer, "StructureViewerRejectAction.label");
	}

	/**
	 * No contributor is given: a delta is taken as it is, and a conflict is not resolved
	 * without a side.
	 */
	protected ICommand findCommand() {
		return getController().getRejectCommand(null, getContentViewerInput());
	}
}

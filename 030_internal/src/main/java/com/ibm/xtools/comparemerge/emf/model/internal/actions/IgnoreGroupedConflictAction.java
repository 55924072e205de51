package com.ibm.xtools.comparemerge.emf.model.internal.actions;

import com.ibm.xtools.comparemerge.core.internal.command.ICommand;
import com.ibm.xtools.comparemerge.emf.model.internal.controller.ModelMergeController;
import com.ibm.xtools.comparemerge.emf.model.internal.viewers.ModelMergeStructureViewer;
import com.ibm.xtools.comparemerge.ui.internal.actions.StructureViewerIgnoreAction;

/**
 * The ignore grouped conflict action for a model merge structure viewer.
 */
public class IgnoreGroupedConflictAction
		extends StructureViewerIgnoreAction {

	/**
	 * Constructs the ignore grouped conflict action for a specified grouped model
	 * structure viewer.
	 * 
	 * @param viewer the model merge structure viewer to which this action belongs
	 */
	public IgnoreGroupedConflictAction(ModelMergeStructureViewer viewer) {
		super(viewer);
	}

	/**
	 * Finds and returns the command to use for this action. Returns
	 * <code>null</code> if the command could not be determined.
	 * 
	 * @return ICommand The command to use for this action, or <code>null</code> if
	 *         the command could not be determined.
	 */
	protected ICommand findCommand() {
		// The cast assumes the viewer's controller is a ModelMergeController. The command comes
		// from the current content viewer input and may be null when none applies.
		return ((ModelMergeController) getController()).getIgnoreGroupedConflictCommand(getContentViewerInput());
	}
}

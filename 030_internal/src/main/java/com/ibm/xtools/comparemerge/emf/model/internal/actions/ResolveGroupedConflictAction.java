package com.ibm.xtools.comparemerge.emf.model.internal.actions;

import com.ibm.xtools.comparemerge.core.internal.command.ICommand;
import com.ibm.xtools.comparemerge.core.internal.utils.ContributorType;
import com.ibm.xtools.comparemerge.emf.model.internal.controller.ModelMergeController;
import com.ibm.xtools.comparemerge.emf.model.internal.viewers.ModelMergeStructureViewer;
import com.ibm.xtools.comparemerge.ui.internal.actions.StructureViewerResolveAction;

/**
 * The resolve grouped conflict action for a model merge structure viewer.
 */
public class ResolveGroupedConflictAction
		extends StructureViewerResolveAction {

	/**
	 * Constructs the resolve grouped conflict action for a specified grouped model
	 * structure viewer and contributor type.
	 * 
	 * @param viewer the model merge structure viewer to which this action belongs
	 * @param type the type of contributor to which this command is bound
	 */
	public ResolveGroupedConflictAction(ModelMergeStructureViewer viewer, ContributorType type) {
		super(viewer, type);
	}

	/**
	 * Finds and returns the command to use for this action. Returns
	 * <code>null</code> if the command could not be determined.
	 * 
	 * @return ICommand The command to use for this action, or <code>null</code> if
	 *         the command could not be determined.
	 */
	protected ICommand findCommand() {
		// The cast assumes the viewer's controller is a ModelMergeController. _contributor is the
		// type given to the constructor, so it picks which side's changes resolve the grouped
		// conflict. The command may be null.
		return ((ModelMergeController) getController()).getResolveGroupedConflictCommand(_contributor, getContentViewerInput());
	}
}

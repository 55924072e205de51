package com.ibm.xtools.comparemerge.ui.internal.actions;

import com.ibm.xtools.comparemerge.core.internal.command.ICommand;
import com.ibm.xtools.comparemerge.core.internal.utils.ContributorType;
import com.ibm.xtools.comparemerge.ui.internal.viewers.AbstractStructureViewer;

/**
 * Resolves the selected conflict with one contributor's delta.
 */
public class StructureViewerResolveAction
	extends StructureViewerAction {

	/** The contributor whose deltas the action takes. */
	protected final ContributorType _contributor;

	/**
	 * @param viewer the structure viewer the action belongs to
	 * @param type the contributor whose deltas the action takes
	 */
	public StructureViewerResolveAction(AbstractStructureViewer viewer, ContributorType type) {
		super(viewer, labelKey("StructureViewerResolveAction", type));
		_contributor = type;
	}

	protected ICommand findCommand() {
		// Both values are needed: the contributor picks which side of the selected conflict wins.
		// A null result leaves the action disabled.
		return getController().getResolveCommand(_contributor, getContentViewerInput());
	}
}

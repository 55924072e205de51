package com.ibm.xtools.comparemerge.ui.internal.actions;

import com.ibm.xtools.comparemerge.core.internal.command.ICommand;
import com.ibm.xtools.comparemerge.core.internal.utils.ContributorType;
import com.ibm.xtools.comparemerge.ui.internal.viewers.AbstractStructureViewer;

/**
 * Resolves every unresolved conflict with one contributor's deltas.
 */
public class StructureViewerResolveAllAction
	extends StructureViewerAction {

	/** The contributor whose deltas the action takes. */
	protected final ContributorType _contributor;

	/**
	 * @param viewer the structure viewer the action belongs to
	 * @param type the contributor whose deltas the action takes
	 */
	public StructureViewerResolveAllAction(AbstractStructureViewer viewer, ContributorType type) {
		super(viewer, labelKey("StructureViewerResolveAllAction", type));
		_contributor = type;
	}

	protected ICommand findCommand() {
		// No selection is passed. All conflicts go into the one command returned here, so a single
		// undo reverts the whole resolution.
		return getController().getResolveAllCommand(_contributor);
	}
}

package com.ibm.xtools.reqpro.ui.internal.dnd;

import com.ibm.xtools.linkage.ui.internal.dnd.BasicDragSourceListener;
import com.ibm.xtools.linkage.ui.internal.dnd.LinkableTransfer;
import com.ibm.xtools.linkage.ui.internal.dnd.TransferHelper;
import com.ibm.xtools.linkage.ui.internal.dnd.TransferSet;
import com.ibm.xtools.reqpro.ui.internal.jobs.ReqProJobFilter;

import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.DragSourceEvent;

/**
 * Adds Requirement data to the transfer data.
 */
public class RequirementDragSourceListener extends BasicDragSourceListener {

	/**
	 * Constructor
	 * @param provider Selection provider from whom the selection will be obtained
	 */
	public RequirementDragSourceListener(ISelectionProvider provider) {
		super(createTransferSet(), provider);
	}

	private static TransferSet createTransferSet() {
		TransferHelper[] helpers = new TransferHelper[] {
				RequirementTransferHelper.getInstance(),
				TransferHelper.Linkable.getInstance(),
				TransferHelper.Plugin.getInstance()
		};
		return new TransferSet(helpers);
	}

	/**
	 * The drag has started, prepare the RequirementTransfer by setting the selection
	 * from the workspace viewer that the transfer will use to create the source data
	 * for transferring.
	 */
	public void dragStart(DragSourceEvent event) {
		// Allow the superclass to check if the drag is OK to start.
		super.dragStart(event);
		IStructuredSelection sel = getDragSelection();
		// A null selection, or one that contains an element still being refreshed or opened,
		// cancels the drag.
		if (sel == null || ReqProJobFilter.isRefreshOrOpenInProgress(sel.toList())) {
			event.doit = false;
			return;
		}
		
		// Set the RequirementTransfer and LinkableTransfer selections.
		event.doit = true;
		// Both transfers receive the same selection; RequirementTransfer keeps it only if every
		// item passes its own validity check, and otherwise stores null.
		RequirementTransfer.setSelection(getDragSelection());
		LinkableTransfer.getInstance().setDragSelection(getDragSelection());
	}

	/**
	 * @see org.eclipse.swt.dnd.DragSourceListener#dragSetData(org.eclipse.swt.dnd.DragSourceEvent)
	 */
	public void dragSetData(DragSourceEvent event) {
		super.dragSetData(event);
	}

	/**
	 * @see org.eclipse.swt.dnd.DragSourceListener#dragFinished(org.eclipse.swt.dnd.DragSourceEvent)
	 */
	public void dragFinished(DragSourceEvent event) {
		super.dragFinished(event);
		// Clear any selection that exist.
		LinkableTransfer.getInstance().clearDragSelection();
	}
}

package com.ibm.xtools.common.core.internal.viewers.explorer;

import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Implements a synchronous viewer message that retrieves the selection from
 * a viewer.
 */
public class GetSelectionViewerMessage extends ViewerMessage {
	
	/**
	 * The arry containing the viewers selection upon this message's completion
	 */
	private IStructuredSelection[] selection;

	/**
	 * Creates a get selection message with the specified selection array target.
	 * 
	 * @param viewer
	 * @param selection
	 */
	public GetSelectionViewerMessage(IStructuredViewer viewer, IStructuredSelection[] selection) {
		super(ViewerMessage.EMPTY_ELEMENT_ARRAY, viewer);
		setSelection(selection);
	}

	/**
	 * The result of the selection is stored into the array supplied to this
	 * class' constructor.
	 */
	public void run() {
		// The caller reads the result from index 0 of the array it passed in, which must have at
		// least one slot.
		getSelection()[0] = getViewer().getStructuredSelection();
		dispose();
	}

	/**
	 * @return Returns the selection.
	 */
	private IStructuredSelection[] getSelection() {
		return this.selection;
	}

	/**
	 * @param selection The selection to set.
	 */
	private void setSelection(IStructuredSelection[] selection) {
		this.selection = selection;
	}
	
	/**
	 * Disposes this message and releases the selection array.
	 */
	protected void dispose() {
		super.dispose();
		// The reference is cleared so the message no longer holds the caller's array after it has
		// run.
		setSelection(null);
	}
}

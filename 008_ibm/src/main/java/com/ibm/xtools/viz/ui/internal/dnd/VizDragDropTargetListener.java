package com.ibm.xtools.viz.ui.internal.dnd;

import com.ibm.xtools.common.ui.internal.dnd.drop.AbstractDropTargetListener;
import com.ibm.xtools.common.ui.internal.dnd.drop.IDropTargetListener;
import com.ibm.xtools.common.ui.internal.services.dnd.AbstractDragDropListenerProvider;
import com.ibm.xtools.common.ui.internal.services.dnd.IDropListenerContext;

import org.eclipse.core.runtime.Assert;

public class VizDragDropTargetListener extends AbstractDragDropListenerProvider {

	/**
	 * The one shared listener instance is handed out for every drop context, so transfer ids added
	 * below stay on it for all later callers.
	 */
	private IDropTargetListener[] dropTargetListeners = new IDropTargetListener[] { VizDropTargetListener.getInstance() };

	/**
	 * Checks if the list of string contains the string
	 * 
	 * @param strings
	 *            array of strings
	 * @param element
	 *            element to check if present
	 * @return true if the array contains the element, false otherwise
	 */
	private boolean contains(String[] strings, String element) {
		// A null array counts as not containing the element; the null check on the element runs
		// only when there is an array to search.
		if (strings != null) {
			Assert.isLegal(element != null);
			for (int i = 0; i < strings.length; i++) {
				// Assumes no array entry is null, or this throws.
				if (strings[i].equals(element))
					return true;
			}
		}
		return false;
	}

	/**
	 * @see com.ibm.xtools.common.ui.internal.services.dnd.AbstractDragDropListenerProvider#getDropTargetListeners(com.ibm.xtools.common.ui.internal.services.dnd.IDropListenerContext)
	 */
	public IDropTargetListener[] getDropTargetListeners(IDropListenerContext targetContext) {
		for (int i = 0; i < dropTargetListeners.length; i++) {
			// Registers the context's transfer id on each listener the first time it is seen, so
			// repeated calls do not add duplicates.
			if (!contains(dropTargetListeners[i].getSupportingTransferIds(), targetContext.getTransferId()))
				((AbstractDropTargetListener) dropTargetListeners[i]).addSupportingTransferId(targetContext.getTransferId());
		}
		return dropTargetListeners;
	}
}

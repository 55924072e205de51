/*
 * Supplies the drag and drop listeners for model reports. Drag requests get a one-element array
 * holding the shared ModelReportDragSourceListener singleton, while drop requests get null.
 */
package com.ibm.xtools.traceability.internal.views;

import com.ibm.xtools.common.ui.internal.dnd.drag.IDragSourceListener;
import com.ibm.xtools.common.ui.internal.dnd.drop.IDropTargetListener;
import com.ibm.xtools.common.ui.internal.services.dnd.AbstractDragDropListenerProvider;
import com.ibm.xtools.common.ui.internal.services.dnd.IDragListenerContext;
import com.ibm.xtools.common.ui.internal.services.dnd.IDropListenerContext;

/**
 * DragDropListenerProvider for Model Reports.
 */
public final class ModelReportDragDropListenerProvider extends
		AbstractDragDropListenerProvider {

  private IDragSourceListener[] dragSourceListeners;
  
  /**
   * Constructor. 
   */  
	public ModelReportDragDropListenerProvider(){
		
		super();
        // The array is built once per provider, and the same array is returned to every caller
        // whatever the context.
        dragSourceListeners = new IDragSourceListener[]{ModelReportDragSourceListener.getInstance()};
	}

	/**
	 * Returns the drag source listeners for model reports.
	 */
	public IDragSourceListener[] getDragSourceListeners(
	        IDragListenerContext context){
	    return dragSourceListeners;
	}

	/**
	 * Model reports provide no drop target listeners.
	 */
	public IDropTargetListener[] getDropTargetListeners(
	        IDropListenerContext context) {
		// Null, not an empty array, is returned for every context.
		return null;
	}

}

/*
 * Supplies the drag-and-drop service with the one shared EJB drop listener, whatever the drop
 * context.
 */
package com.ibm.xtools.viz.ejb.ui.internal.dnd.drop;

import com.ibm.xtools.common.ui.internal.dnd.drop.IDropTargetListener;
import com.ibm.xtools.common.ui.internal.services.dnd.AbstractDragDropListenerProvider;
import com.ibm.xtools.common.ui.internal.services.dnd.IDropListenerContext;

public class EjbDragDropTargetListener extends AbstractDragDropListenerProvider {

    /**
     * Filled from the singleton, so every provider instance hands out the same listener object.
     */
    private IDropTargetListener[] dropTargetListeners = {EjbDropTargetListener
	    .getInstance()};

    /**
     * The context argument is not consulted; every call returns the same one-element array.
     */
    public IDropTargetListener[] getDropTargetListeners(
	    IDropListenerContext context) {
	return dropTargetListeners;
    }

}

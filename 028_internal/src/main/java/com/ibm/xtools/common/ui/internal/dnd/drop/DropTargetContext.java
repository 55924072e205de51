package com.ibm.xtools.common.ui.internal.dnd.drop;

import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbenchPart;

/**
 * The drop context of a part's control: the target is the data of the item
 * under the pointer.
 */
public class DropTargetContext implements IDropTargetContext {

	private final IWorkbenchPart activePart;

	private final Control control;

	private Object currentTarget;

	private Point currentLocation = new Point(0, 0);

	/**
	 * Creates the context.
	 *
	 * @param activePart the part
	 * @param control the control dropped on
	 */
	public DropTargetContext(IWorkbenchPart activePart, Control control) {
		this.activePart = activePart;
		this.control = control;
	}

	/**
	 * Follows a drop event: the pointer's location and the item under it.
	 *
	 * @param event the event
	 */
	public void setCurrentEvent(DropTargetEvent event) {
		currentLocation = control.toControl(event.x, event.y);
		currentTarget = event.item == null ? null : event.item.getData();
	}

	/**
	 * @see IDropTargetContext#getActivePart()
	 */
	public IWorkbenchPart getActivePart() {
		return activePart;
	}

	/**
	 * @see IDropTargetContext#getCurrentTarget()
	 */
	public Object getCurrentTarget() {
		return currentTarget;
	}

	/**
	 * @see IDropTargetContext#getCurrentLocation()
	 */
	public Point getCurrentLocation() {
		return currentLocation;
	}
}

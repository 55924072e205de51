package com.ibm.xtools.uml.diagram.internal.editpolicies;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.editpolicies.ResizableEditPolicy;

/**
 * Primary drag policy of a part whose location is fixed by its parent (e.g.
 * an image compartment): it may be resized but not dragged. Its resize
 * handles come from the part's selection feedback policy, so this policy
 * adds none.
 */
public class FixedLocationResizableEditPolicy
	extends ResizableEditPolicy {

	/**
	 * Creates the policy; the host cannot be dragged.
	 */
	public FixedLocationResizableEditPolicy() {
		// Dragging is switched off, but resize requests still reach the superclass.
		setDragAllowed(false);
	}

	/**
	 * No handles: the selection feedback policy shows them.
	 * 
	 * @see org.eclipse.gef.editpolicies.ResizableEditPolicy#createSelectionHandles()
	 */
	protected List createSelectionHandles() {
		// An empty list is returned, not null, so the superclass finds no handles to add.
		return new ArrayList();
	}
}

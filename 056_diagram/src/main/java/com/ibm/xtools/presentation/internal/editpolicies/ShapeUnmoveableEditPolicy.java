package com.ibm.xtools.presentation.internal.editpolicies;

import org.eclipse.gef.editpolicies.NonResizableEditPolicy;

/**
 * A selection policy for shapes that can be selected but neither moved nor
 * resized (e.g. in a read-only diagram).
 */
public class ShapeUnmoveableEditPolicy
	extends NonResizableEditPolicy {

	/**
	 * Creates the policy.
	 */
	public ShapeUnmoveableEditPolicy() {
		setDragAllowed(false);
	}
}

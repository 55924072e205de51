package com.ibm.xtools.presentation.internal.editpolicies;

import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.editpolicies.NonResizableEditPolicy;

/**
 * A selection policy for shapes that can be selected but neither moved nor
 * resized (e.g. in a read-only diagram): it takes the place of the shape's
 * primary drag policy.
 */
public class ShapeUnmoveableEditPolicy
	extends NonResizableEditPolicy {

	/**
	 * Creates the policy.
	 */
	public ShapeUnmoveableEditPolicy() {
		// The host can be selected but never dragged.
		setDragAllowed(false);
	}

	/**
	 * Removes the host's primary drag policy, which would move and resize
	 * it.
	 */
	public void activate() {
		// The drag policy is removed only if it is another one. If this policy fills the role, it
		// would otherwise remove itself.
		if (getHost().getEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE) != this)
			getHost().removeEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE);
		super.activate();
	}
}

package com.ibm.xtools.presentation.internal.editpolicies;

/**
 * The selection policy of a gate: it moves along its boundary but isn't
 * resized.
 */
public class GateNonResizableEditPolicy
	extends NonResizableEditPolicyEx {
	// the gate's locator keeps it on the boundary
}

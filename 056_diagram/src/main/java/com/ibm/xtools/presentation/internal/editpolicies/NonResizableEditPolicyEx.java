package com.ibm.xtools.presentation.internal.editpolicies;

import org.eclipse.gef.editpolicies.NonResizableEditPolicy;

/**
 * A selection policy that lets the host move but not resize.
 */
public class NonResizableEditPolicyEx
	extends NonResizableEditPolicy {
	// the GEF policy serves
}

package com.ibm.xtools.presentation.internal.editpolicies;

import org.eclipse.gef.editpolicies.ResizableEditPolicy;

/**
 * The selection policy of a label that can be moved and resized.
 */
public class ResizableLabelEditPolicy
	extends ResizableEditPolicy {
	// the GEF policy serves
}

package com.ibm.xtools.presentation.internal.editpolicies;

/**
 * The selection policy of a label shown as a shape (e.g. a note's text):
 * moved and resized like a shape.
 */
public class ShapeLabelResizableEditPolicy
	extends ResizableLabelEditPolicy {
	// as a resizable label
}

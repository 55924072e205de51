package com.ibm.xtools.presentation.internal.editpolicies;

/**
 * Keeps the shapes nested in a container in step with its semantic
 * children.
 */
public abstract class CanonicalShapeEditPolicy
	extends CanonicalEditPolicy {
	// the shapes are the container view's children
}

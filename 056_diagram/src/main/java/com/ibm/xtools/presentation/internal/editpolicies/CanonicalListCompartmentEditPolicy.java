package com.ibm.xtools.presentation.internal.editpolicies;

/**
 * Keeps a list compartment's items in step with the elements it lists.
 */
public abstract class CanonicalListCompartmentEditPolicy
	extends CanonicalEditPolicy {
	// the list items are the compartment view's children
}

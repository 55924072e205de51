/*
 * Stand-in for the GMF runtime class of the same name (not served by any registry).
 */
package org.eclipse.gmf.runtime.emf.core;

/**
 * An operation that changes the resource set, undoable under its label.
 */
public abstract class ResourceSetModifyOperation extends ResourceSetOperation {

	private final String label;

	public ResourceSetModifyOperation(String label) {
		this.label = label;
	}

	public final String getLabel() {
		return label;
	}
}

/*
 * Stand-in for the GMF runtime class of the same name (not served by any registry).
 */
package org.eclipse.gmf.runtime.emf.core;

/**
 * An operation that only reads the resource set.
 */
public abstract class ResourceSetReadOperation extends ResourceSetOperation {
	// marker
}

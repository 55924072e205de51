/*
 * Stand-in for the GMF runtime class of the same name (not served by any registry).
 */
package org.eclipse.gmf.runtime.emf.core.internal.plugin;

/**
 * Debug options of the model services layer.
 */
public final class MSLDebugOptions {

	/** Traces caught exceptions. */
	public static final String EXCEPTIONS_CATCHING = "/debug/exceptions/catching"; //$NON-NLS-1$

	private MSLDebugOptions() {
		super();
	}
}

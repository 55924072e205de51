/*
 * Stand-in for the Hyades/TPTP UI helper interface (org.eclipse.hyades.ui.util.IDisposable).
 */
package org.eclipse.hyades.ui.util;

/**
 * Something that frees its resources when disposed.
 */
public interface IDisposable {

	void dispose();
}

/*
 * Stand-in for the Hyades/TPTP navigator view (org.eclipse.hyades.ui.internal.navigator.INavigator).
 */
package org.eclipse.hyades.ui.internal.navigator;

import org.eclipse.jface.viewers.StructuredViewer;

/**
 * A navigator view and its viewer.
 */
public interface INavigator {

	StructuredViewer getViewer();
}

/*
 * Stand-in for the Hyades/TPTP test navigator filter (org.eclipse.hyades.test.ui.IHyadesTestNavigatorFilter).
 */
package org.eclipse.hyades.test.ui;

import org.eclipse.core.runtime.IExecutableExtension;

/**
 * Hides elements of the test navigator.
 */
public interface IHyadesTestNavigatorFilter extends IExecutableExtension {

	boolean isFiltered(Object element);
}

/*
 * Stand-in for the Hyades/TPTP launch extension
 * (org.eclipse.hyades.test.ui.launch.extensions.IExecutionResultsLocationFilter).
 */
package org.eclipse.hyades.test.ui.launch.extensions;

import org.eclipse.core.resources.IContainer;

/**
 * Tells which folders cannot hold execution results.
 */
public interface IExecutionResultsLocationFilter {

	boolean isFiltered(IContainer container);
}

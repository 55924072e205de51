/*
 * Stand-in for the Hyades/TPTP trace UI manager (org.eclipse.hyades.trace.internal.ui.TraceUIManager):
 * the resource set holding the profiling models (monitors, nodes, processes) of the workbench.
 */
package org.eclipse.hyades.trace.internal.ui;

import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.hyades.models.hierarchy.util.HierarchyResourceSetImpl;

/**
 * The profiling models of the workbench.
 */
public class TraceUIManager {

	private static final TraceUIManager INSTANCE = new TraceUIManager();

	public static TraceUIManager getTraceUIManager() {
		return INSTANCE;
	}

	public ResourceSet getResourceSet() {
		return HierarchyResourceSetImpl.getInstance();
	}
}

/*
 * Stand-in for the Hyades/TPTP trace UI manager (org.eclipse.hyades.trace.internal.ui.TraceUIManager):
 * the resource set holding the profiling models (monitors, nodes, processes) of the workbench.
 */
package org.eclipse.hyades.trace.internal.ui;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.debug.core.model.IProcess;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.hyades.models.hierarchy.util.HierarchyResourceSetImpl;

/**
 * The profiling models of the workbench.
 */
public class TraceUIManager {

	private static final TraceUIManager INSTANCE = new TraceUIManager();

	private final List launchProcesses = new ArrayList();

	public static TraceUIManager getTraceUIManager() {
		return INSTANCE;
	}

	/**
	 * Forgets a profiled process that ended.
	 */
	public synchronized void deregisterLaunchProcess(IProcess process) {
		launchProcesses.remove(process);
	}

	/**
	 * Keeps a profiled process while it runs.
	 */
	public synchronized void registerLaunchProcess(IProcess process) {
		launchProcesses.add(process);
	}

	public ResourceSet getResourceSet() {
		return HierarchyResourceSetImpl.getInstance();
	}
}

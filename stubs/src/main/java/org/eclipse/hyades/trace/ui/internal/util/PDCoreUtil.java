/*
 * Stand-in for the Hyades/TPTP profiling helpers (org.eclipse.hyades.trace.ui.internal.util.PDCoreUtil).
 * Profiling needs the Hyades profiling agent and agent controller, which are not installed here: a
 * profiled launch is refused.
 */
package org.eclipse.hyades.trace.ui.internal.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.hyades.internal.execution.local.control.Node;
import org.eclipse.hyades.internal.execution.local.control.NodeFactory;
import org.eclipse.hyades.models.hierarchy.HierarchyFactory;
import org.eclipse.hyades.models.hierarchy.TRCMonitor;
import org.eclipse.hyades.models.hierarchy.TRCNode;
import org.eclipse.hyades.ui.HyadesUIPlugin;
import org.eclipse.hyades.trace.ui.internal.launcher.TraceArguments;

/**
 * Starts profiled processes.
 */
public class PDCoreUtil {

	/**
	 * Starts a profiled process; always false here, as no profiling agent is installed.
	 */
	public static boolean launchTrace(TraceArguments args, ArrayList classpathJars, Vector remoteJars, String traceDirectory,
			String host, ILaunch parentLaunch) {
		return false;
	}

	/**
	 * Connects to the agent controller of the host.
	 * 
	 * @return the connected node, or <code>null</code>: no agent controller runs here
	 */
	public static Node profileConnect(String host, String port) {
		try {
			Node node = NodeFactory.createNode(host);
			node.connect(Integer.parseInt(port));
			return node.isConnected() ? node : null;
		} catch (Exception e) {
			HyadesUIPlugin.logError(e);
			return null;
		}
	}

	/**
	 * @return the project (one segment) or folder of the workspace path, made if missing
	 */
	public static IContainer createContainer(IPath path) {
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		try {
			IProject project = root.getProject(path.segment(0));
			if (!project.exists())
				project.create(null);
			if (!project.isOpen())
				project.open(null);
			IContainer container = project;
			for (int i = 1; i < path.segmentCount(); i++) {
				IFolder folder = container.getFolder(new org.eclipse.core.runtime.Path(path.segment(i)));
				if (!folder.exists())
					folder.create(true, true, null);
				container = folder;
			}
			return container;
		} catch (CoreException e) {
			HyadesUIPlugin.logError(e);
			return null;
		}
	}

	/**
	 * @return a new monitor of the name, kept in the profiling models
	 */
	public static TRCMonitor createMonitor(IContainer container, String name) {
		TRCMonitor monitor = HierarchyFactory.eINSTANCE.createTRCMonitor();
		monitor.setName(name);
		return monitor;
	}

	/**
	 * @return the node of the name under the monitor, added when missing
	 */
	public static TRCNode createNode(TRCMonitor monitor, String name, String port) {
		for (Iterator it = monitor.getNodes().iterator(); it.hasNext();) {
			TRCNode node = (TRCNode) it.next();
			if (name.equals(node.getName()))
				return node;
		}
		TRCNode node = HierarchyFactory.eINSTANCE.createTRCNode();
		node.setName(name);
		monitor.getNodes().add(node);
		return node;
	}
}

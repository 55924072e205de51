package com.ibm.xtools.comparemerge.modeler.internal;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.ui.internal.plugin.XToolsUIPlugin;
import com.ibm.xtools.comparemerge.modeler.internal.l10n.ResourceManager;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * The plugin for the modeler comparemerge plugin.
 *
 */
public class CompareMergeModelerPlugin extends XToolsUIPlugin {

	/**
	 * The shared instance.
	 */
	private static CompareMergeModelerPlugin plugin = null;

	/**
	 * The plug-in constructor.
	 * 
	 */
	public CompareMergeModelerPlugin() {
		// The shared instance is set by each constructed plugin, so getDefault returns null until
		// the platform has created one; every static helper here depends on that.
		super();
		plugin = this;
	}

	/**
	 * @return the shared instance
	 */
	static public CompareMergeModelerPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns the plugin ID.
	 * 
	 * @return The plugin ID.
	 */
	public static String getPluginId() {
		// Debug option keys are built from this ID in static initializers, so the plugin must be
		// constructed before CompareMergeModelerDebugOptions is first loaded.
		return getDefault().getBundle().getSymbolicName();
	}

	/**
	 * Shortcut method. Returns the Eclipse workspace, if one is available.
	 * 
	 * @return the workspace
	 */
	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}

	/**
	 * Shortcut method. Returns active workbench window, if one is available.
	 * 
	 * @return workbench window or null.
	 */
	public static IWorkbenchWindow getActiveWorkbenchWindow() {
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow();
	}

	/**
	 * Shortcut method. Returns active shell, if one is available.
	 * 
	 * @return shell or null if one could not be found
	 */
	public static Shell getActiveShell() {
		IWorkbenchWindow window = getActiveWorkbenchWindow();
		return window != null ? window.getShell() : null;
	}

	/**
	 * Shortcut method. Returns active page, if one is available.
	 * 
	 * @return the active page or null
	 */
	public static IWorkbenchPage getActivePage() {
		// Like getActiveShell, returns null when there is no active workbench window.
		IWorkbenchWindow window = getActiveWorkbenchWindow();
		return window != null ? window.getActivePage() : null;
	}

	/**
	 * Shortcut method. Returns the active editor, which is in the foreground,
	 * if there is an active page and an active editor open.
	 * 
	 * @return the active editor or null
	 */
	public static IEditorPart getActiveEditor() {
		// Returns null when there is no active window or page.
		IWorkbenchPage page = getActivePage();
		return page != null ? page.getActiveEditor() : null;
	}

	/**
	 * Returns the selection model for the current workbench page, if one
	 * exists.
	 */
	public static IStructuredSelection getCurrentSelection() {
		IWorkbenchWindow window = getDefault().getWorkbench()
				.getActiveWorkbenchWindow();
		if (window != null) {
			IWorkbenchPage page = window.getActivePage();
			if (page != null) {
				// A selection that is not structured, or a missing window or page, yields
				// StructuredSelection.EMPTY, never null.
				if (page.getSelection() instanceof IStructuredSelection) {
					return (IStructuredSelection) page.getSelection();
				}
			}
		}
		return StructuredSelection.EMPTY;
	}

	/**
	 * Returns the path where the plugin is installed on the local file system.
	 * 
	 * @return the install directory path, ending with a file separator, or
	 *         null if it cannot be resolved
	 */
	public static String getInstallLocation() {
		// Resolve the bundle root URL to a local file system path
		try {
			String path = null;
			URL url = getDefault().getBundle().getEntry("/"); //$NON-NLS-1$
			// The bundle entry URL is resolved to a file URL so getFile gives a real file system
			// path.
			url = Platform.resolve(url);
			path = url.getFile();
			Path p = new Path(path);
			String osstring = p.toOSString();
			// A separator is appended only when missing, so callers can concatenate a file name
			// directly.
			if (osstring.endsWith(File.separator)) {
				path = osstring;
			} else {
				path = new StringBuffer(osstring).append(File.separator)
						.toString();
			}
			return path;
		} catch (IOException e) {
			// An IOException during resolution is traced and logged as a warning, and the method
			// then returns null.
			Trace.catching(getDefault(),
					CompareMergeModelerDebugOptions.EXCEPTIONS_CATCHING,
					CompareMergeModelerPlugin.class, e.getMessage(), e);
			Log
					.warning(getDefault(), CompareMergeModelerStatusCodes.IGNORED_EXCEPTION_WARNING,
							e.getMessage(), e);
		}
		return null;
	}

	/**
	 * get AbstractResourceManager.
	 * 
	 * @return AbstractResourceManager
	 */
	public AbstractResourceManager getResourceManager() {
		return ResourceManager.getInstance();
	}
}

package com.ibm.xtools.comparemerge.emf.model.internal;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.comparemerge.core.internal.utils.Log;
import com.ibm.xtools.comparemerge.core.internal.utils.Trace;
import com.ibm.xtools.comparemerge.emf.model.internal.l10n.ResourceManager;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The plugin class for the CompareMergeEmfModel plugin.
 */
public class CompareMergeEmfModelPlugin
		extends AbstractUIPlugin {

	/**
	 * Singleton instance of the plugin
	 */
	private static CompareMergeEmfModelPlugin plugin = null;

	/**
	 * Creates the CompareMergeEmfModel plugin and caches its instance
	 * 
	 */
	public CompareMergeEmfModelPlugin() {
		// The Platform creates this plugin once, so the superclass
		// must be set up before the instance is published.
		super();
		// Every static helper goes through this field, so the constructor must run before any of
		// them, including the option IDs in the debug options class.
		plugin = this;
	}

	/**
	 * Returns the single instance of this plugin
	 * 
	 * @return CompareMergeEmfModelPlugin
	 */
	public static CompareMergeEmfModelPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns the plugin ID
	 * 
	 * @return String
	 */
	public static String getPluginId() {
		// Throws a NullPointerException if called before the plugin has been constructed, because
		// getDefault() returns null until then.
		return getDefault().getBundle().getSymbolicName();
	}

	/**
	 * Returns the workspace instance
	 * 
	 * @return IWorkspace
	 */
	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}

	/**
	 * Gets the active workbench window of the desktop.
	 * 
	 * @return the active workbench window of the desktop.
	 */
	public static IWorkbenchWindow getActiveWorkbenchWindow() {
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow();
	}

	/**
	 * Gets the shell of the active workbench window.
	 * 
	 * @return the shell of the active workbench window or <code>null</code>.
	 */
	public static Shell getActiveShell() {
		IWorkbenchWindow window = getActiveWorkbenchWindow();
		return window != null ? window.getShell() : null;
	}

	/**
	 * Gets the active page of the active workbench window.
	 * 
	 * @return the active page of the active workbench window.
	 */
	public static IWorkbenchPage getActivePage() {
		// Like getActiveShell, returns null when there is no active workbench window.
		IWorkbenchWindow window = getActiveWorkbenchWindow();
		return window != null ? window.getActivePage() : null;
	}

	/**
	 * Gets the active editor of the active page of the active workbench window.
	 * 
	 * @return the active editor of the active page of the active workbench window
	 *         or <code>null</code>.
	 */
	public static IEditorPart getActiveEditor() {
		// Returns null when there is no active window or page.
		IWorkbenchPage page = getActivePage();
		return page != null ? page.getActiveEditor() : null;
	}

	/**
	 * Gets the current selection, if one exists; otherwise, returns an empty
	 * selection.
	 * 
	 * @return the current selection or <code>StructuredSelection.EMPTY</code>.
	 */
	public static IStructuredSelection getCurrentSelection() {
		// Each step can be null or not structured, and each of these cases falls through to the
		// empty selection, so callers never get null.
		IWorkbenchWindow window = getDefault().getWorkbench().getActiveWorkbenchWindow();
		if (window != null) {
			IWorkbenchPage page = window.getActivePage();
			if (page != null) {
				ISelection selection = page.getSelection();
				if (selection instanceof IStructuredSelection)
					return (IStructuredSelection) selection;
			}
		}
		return StructuredSelection.EMPTY;
	}

	/**
	 * Returns String giving the installation location of this plugin. The string
	 * returned will end with the platform's file separator.
	 * @return A String giving the full path to the installation location of this
	 *         plugin, or null if the location could not be determined
	 */
	public static String getInstallLocation() {
		try {
			URL url = getDefault().getBundle().getEntry("/"); //$NON-NLS-1$ 
			// The bundle entry URL is resolved to a local file URL first, so that getFile() gives
			// a file-system path.
			String path = Platform.resolve(url).getFile();
			path = new Path(path).toOSString();
			// This keeps the result ending in exactly one separator. For example, "C:\plugins\x"
			// becomes "C:\plugins\x\", and a path that already ends in "\" is left as it is.
			if (path.endsWith(File.separator))
				return path;
			return new StringBuffer().append(path).append(File.separator).toString();
		} catch (IOException e) {
			// The IOException is traced and logged only as a warning, and the caller then gets
			// null.
			Trace.catching(CompareMergeEmfModelPlugin.getDefault(), CompareMergeEmfModelDebugOptions.EXCEPTIONS_CATCHING, CompareMergeEmfModelPlugin.class, e.getMessage(), e);
			Log.warning(CompareMergeEmfModelPlugin.getDefault(), CompareMergeEmfModelStatusCodes.IGNORED_EXCEPTION_WARNING, e.getMessage(), e);
		}
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	public AbstractResourceManager getResourceManager() {
		return ResourceManager.getInstance();
	}

	/**
	 * {@inheritDoc}
	 */
	protected void initializeDefaultPreferences(IPreferenceStore preferences) {
		super.initializeDefaultPreferences(preferences);

		// The content viewer pane does not show its default tab unless the user turns this on.
		preferences.setDefault("SHOW_DEFAULT_TAB_IN_CONTENT_VIEWER_PANE", false); //$NON-NLS-1$
	}
}

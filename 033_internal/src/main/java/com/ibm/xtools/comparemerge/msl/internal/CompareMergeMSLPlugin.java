package com.ibm.xtools.comparemerge.msl.internal;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.ui.internal.plugin.XToolsUIPlugin;
import com.ibm.xtools.comparemerge.msl.internal.l10n.ResourceManager;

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

public class CompareMergeMSLPlugin extends XToolsUIPlugin {

    /** The sole instance of this plug-in. */
    private static CompareMergeMSLPlugin plugin = null;

    /**
     * Creates the plug-in and registers it as the sole instance.
     *
     */
    public CompareMergeMSLPlugin() {
        super();
        // The static instance is set on construction, so getDefault() returns null until the
        // platform has created this plug-in, and every static helper that dereferences it fails
        // before then.
        plugin = this;
    }

    /**
     * Obtains the sole instance of this plug-in.
     * 
     * @return The plug-in instance
     */
    public static CompareMergeMSLPlugin getDefault() {
        return plugin;
    }

    /**
     * Obtains the identifier of this plug-in.
     * 
     * @return The plug-in identifier
     */
    public static String getPluginId() {
        // The id comes from the bundle's symbolic name at run time, so debug option keys and log
        // entries follow the manifest rather than a hard-coded string.
        return getDefault().getBundle().getSymbolicName();
    }

    /**
     * Obtains the Eclipse workspace.
     * 
     * @return The workspace
     */
    public static IWorkspace getWorkspace() {
        return ResourcesPlugin.getWorkspace();
    }

    /**
     * Obtains the active workbench window, if any.  Note that this is not
     * the same as the workbench window having the active shell!
     * 
     * @return The requested window, or <code>null</code> if the workbench has closed
     */
    public static IWorkbenchWindow getActiveWorkbenchWindow() {
        return PlatformUI.getWorkbench().getActiveWorkbenchWindow();
    }

    /**
     * Obtains the active shell, if any.
     * 
     * @return The requested shell, or <code>null</code> if there is no
     *     active workbench window
     */
    public static Shell getActiveShell() {
        IWorkbenchWindow window = getActiveWorkbenchWindow();

        // Null-checked, unlike getActivePage(), so this is usable while the workbench is closing.
        return (window == null)
            ? null
            : window.getShell();
    }

    /**
     * Obtains the active workbench page of the active workbench window.
     * 
     * @return The requested page
     */
    public static IWorkbenchPage getActivePage() {
        // No null check: throws NullPointerException when there is no active workbench window, and
        // getActiveEditor() inherits the same failure.
        return getActiveWorkbenchWindow().getActivePage();
    }

    /**
     * Obtains the active editor part of the active workbench page.
     * 
     * @return The requested editor part, or <code>null</code> if the page has
     *     no active editor
     */
    public static IEditorPart getActiveEditor() {
        return getActivePage().getActiveEditor();
    }

    /**
     * Return the current selection *if* it is a structured selection.
     * 
     * @return The requested selection, or an empty selection if the selection is not
     *         a structured selection, or if there is no active window or page
     */
    public static IStructuredSelection getCurrentSelection() {
        // Both window and page may be null; any such case, or a non-structured selection, yields
        // the shared EMPTY selection, so callers never get null.
        IWorkbenchWindow window = getDefault().getWorkbench().getActiveWorkbenchWindow();
        if (window != null) {
            IWorkbenchPage page = window.getActivePage();
            if (page != null)
                if (page.getSelection() instanceof IStructuredSelection)
                    return (IStructuredSelection) page.getSelection();
        }
        return StructuredSelection.EMPTY;
    }

    /**
     * Obtains the installation location of this plug-in.
     * 
     * @return The installation location, or <code>null</code> if could not be
     *         determined
     */
    public static String getInstallLocation() {
        String installLocation = null;

        try {
            URL url = getDefault().getBundle().getEntry("/"); //$NON-NLS-1$
            // Resolves the bundle entry URL to a local file URL so a file system path can be taken
            // from it.
            String s = Platform.resolve(url).getFile();
            s = (new Path(s)).toOSString();
            // The returned path always ends with the platform separator, so callers can append a
            // file name directly; for example "C:\plugins\msl" becomes "C:\plugins\msl\".
            if (s.endsWith(File.separator)) {
                installLocation = s;
            } else {
                installLocation = s + File.separator;
            }
        } catch (IOException e) {
            // Resolution failure is traced and logged as a warning rather than thrown, and the
            // method returns null.
            Trace.catching(
                getDefault(),
                CompareMergeMSLDebugOptions.EXCEPTIONS_CATCHING,
                CompareMergeMSLPlugin.class,
                e.getMessage(), e);
            Log.warning(getDefault(), CompareMergeMSLStatusCodes.IGNORED_EXCEPTION_WARNING,
                e.getMessage(), e);
        }
        return installLocation;
    }

    /**
     * Return the resource manager used by this plug-in.
     * 
     * @return The resource manager used by this plug-in.
     */
    @Override
    public AbstractResourceManager getResourceManager() {
        return ResourceManager.getInstance();
    }

}

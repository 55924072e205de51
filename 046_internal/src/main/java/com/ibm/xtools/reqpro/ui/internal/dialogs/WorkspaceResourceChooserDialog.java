package com.ibm.xtools.reqpro.ui.internal.dialogs;

import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * Support for choosing a resource in workspace.
 */
public class WorkspaceResourceChooserDialog extends ElementTreeSelectionDialog {

	public WorkspaceResourceChooserDialog(Shell parent, String previousResourcePath) {
		super(parent, new WorkbenchLabelProvider(), new WorkbenchContentProvider());
		setInput(ResourcesPlugin.getWorkspace());
		setAllowMultiple(false);
		setTitle(ResourceManager.getI18NString("ResourceChooserDialog.title"));
		if (previousResourcePath != null) {
			setMessage(ResourceManager.getMessage(
				"ResourceChooserDialog.Previous.text", previousResourcePath));
			// When no parent still exists, the dialog opens with no initial selection, but the
			// message still shows the old path.
			IResource nearestResource = findNearestResource(previousResourcePath);
			if (nearestResource != null) {
				setInitialSelection(nearestResource);
			}
		}
	}

	/**
	 * Transverse up the specified path until an existing resource is found.  If one is not found, null is
	 * returned.
	 * 
	 * @param resourcePath The resource path to search on.
	 * @return The nearest existing resource which is within the path.  Null if none of the parent folders exists.
	 */
	private IResource findNearestResource(String resourcePath) {
		IResource resource = null;
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		IPath path = new Path(resourcePath);

		// The search goes up one segment at a time. For example, /p/a/b.txt tries /p/a/b.txt, then
		// /p/a, then /p, and stops before the root.
		while (path.isValidPath(path.toString()) && !path.isRoot()) {
			resource = workspaceRoot.findMember(path);
			if (resource != null)
				return resource;
			else
				path = path.removeLastSegments(1);
		}

		return null;
	}

	/**
	 * @return Returns the path of a resource located in the workspace.
	 */
	public String getChoosenResourcePath() {
		String filePath = null;

		// Only one element can be selected, so the first result is the chosen one; the result is
		// null if the dialog was cancelled.
		IResource resource = (IResource) getFirstResult();
		if (resource != null)
			filePath = resource.getFullPath().toString();

		return filePath;
	}
}

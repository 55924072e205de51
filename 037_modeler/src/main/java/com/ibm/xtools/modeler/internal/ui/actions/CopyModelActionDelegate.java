/*
 * Copies selected model files, together with any storage unit folder beside them, to the system
 * clipboard. selectionChanged stores the selection and enables the action only when it contains at
 * least one local file with the model extension. run collects each selected file that exists on
 * disk and, for a model file, the same path without its extension when that folder exists.
 * putSelectionOnClipboard resolves these entries to workspace resources, drops duplicates and
 * publishes them in resource, file-name and text formats at once.
 */
package com.ibm.xtools.modeler.internal.ui.actions;

import com.ibm.xtools.common.core.internal.util.StringStatics;
import com.ibm.xtools.modeler.internal.ModelerPlugin;
import com.ibm.xtools.msl.core.internal.services.model.ApplicationConfiguration;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.ui.part.ResourceTransfer;

/**
 * Copies a selected model to the clipboard.
 * 
 * 
 * @see IActionDelegate
 */
public class CopyModelActionDelegate implements IActionDelegate {
	/**
	 * Shared by all instances and set only by selectionChanged; run iterates it, so a selection
	 * must have been reported before run is called.
	 */
	private static IStructuredSelection currentSelection = null;

	private Clipboard clipboard = null;

	/**
	 * File extension registered for the model type, compared case-insensitively with selected
	 * files.
	 */
	private static final String MODEL_EXTENSION = ApplicationConfiguration.getFileExtensionForType("Model"); //$NON-NLS-1$

	/**
	 * Creates the Action delegate with a clipboard.
	 */
	public CopyModelActionDelegate() {
		clipboard = new Clipboard(Display.getCurrent());
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
	 */
	public void run(IAction action) {
		ArrayList files = new ArrayList();
		for (Iterator i = currentSelection.iterator(); i.hasNext();) {
			Object currentElement = i.next();
			if (!(currentElement instanceof IFile))
				continue;
			IFile file = (IFile) currentElement;
			IPath path = file.getLocation();
			if (path == null || !path.toFile().exists())
				continue; // Not copying remote files to the clipboard.
			files.add(currentElement);
			String extension = path.getFileExtension();
			if (extension != null && extension.equalsIgnoreCase(MODEL_EXTENSION)) {
				// Removing the extension from a model path such as proj/Main.x gives proj/Main; if
				// that folder exists, it is added as a path string and resolved to a resource
				// later.
				IPath storageUnitFolder = path.removeFileExtension();
				if (storageUnitFolder.toFile().exists()) // Is there a storage unit folder?
					files.add(storageUnitFolder.toString());
			}
		}
		putSelectionOnClipboard(files);
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction,
	 *      org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		currentSelection = (IStructuredSelection) selection;
		boolean modelSelected = false;
		for (Iterator i = currentSelection.iterator(); i.hasNext();) {
			Object currentElement = i.next();
			if (!(currentElement instanceof IFile))
				continue;
			IFile file = (IFile) currentElement;
			IPath path = file.getLocation();
			// Here a file only needs a local location to count; run also requires it to exist on
			// disk.
			if (path == null)
				continue; // Skip files which exist remotely.
			String extension = path.getFileExtension();
			if (extension != null && extension.equalsIgnoreCase(MODEL_EXTENSION)) {
				modelSelected = true;
				break;
			}
		}
		if (action != null)
			action.setEnabled(modelSelected);
	}

	/**
	 * Places the given files on the system clipboard as resources, file
	 * names and text. Strings are treated as file system locations and
	 * resolved to workspace resources.
	 * 
	 * @param files
	 *            an ArrayList of the resources or locations selected
	 */
	private void putSelectionOnClipboard(ArrayList files) {
		IWorkspaceRoot workspace = ModelerPlugin.getWorkspace().getRoot();
		ArrayList resourceList = new ArrayList();
		for (Iterator i = files.iterator(); i.hasNext();) {
			Object file = i.next();
			IResource resource = null;
			if (file instanceof IResource) {
				resource = (IResource) file;
			} else if (file instanceof IAdaptable) {
				IAdaptable adaptableElement = (IAdaptable) file;
				resource = (IResource) adaptableElement.getAdapter(IResource.class);
			} else if (file instanceof String) {
				IPath path = new Path((String) file);
				// A location string is split into its parent folder, which is mapped to a
				// workspace container, and its last segment, which is looked up in that container;
				// a folder outside the workspace gives null and is dropped.
				IContainer container = workspace.getContainerForLocation(path.removeLastSegments(1));
				if (container != null) {
					resource = container.findMember(path.lastSegment());
				}
			}
			// A resource reached twice, for example once selected and once adapted, is kept only
			// once in all three formats.
			if (resource != null && !resourceList.contains(resource))
				resourceList.add(resource);
		}
		IResource[] resources = (IResource[]) resourceList.toArray(new IResource[resourceList.size()]);
		int length = resources.length;
		String fileNames[] = new String[length];
		StringBuffer resourceString = new StringBuffer();
		for (int i = 0; i < length; i++) {
			// Get the file name of the resource
			fileNames[i] = resources[i].getLocation().toOSString();
			// Names are joined with the platform newline and have no trailing separator, so files
			// a and b give "a", newline, "b".
			if (i > 0)
				resourceString.append(StringStatics.PLATFORM_NEWLINE);
			resourceString.append(resources[i].getName());
		}
		// The data arrays line up with the transfer types by position: resources, then OS paths,
		// then names.
		clipboard.setContents(new Object[] {
			resources, fileNames, resourceString.toString()}, new Transfer[] {
			ResourceTransfer.getInstance(), FileTransfer.getInstance(), TextTransfer.getInstance()});
	}
}

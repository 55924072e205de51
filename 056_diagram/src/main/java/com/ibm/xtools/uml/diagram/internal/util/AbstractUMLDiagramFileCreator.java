package com.ibm.xtools.uml.diagram.internal.util;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.dialogs.ContainerGenerator;

/**
 * Creates the workspace files of diagrams of one kind, named with the
 * extension of that kind.
 */
public abstract class AbstractUMLDiagramFileCreator {

	/**
	 * @return the extension of the diagram files, with its leading dot
	 */
	public abstract String getExtension();

	/**
	 * @return the plug-in the diagram files belong to
	 */
	public abstract Plugin getPlugin();

	/**
	 * @param fileName a file name, with or without the extension
	 * @return the name with the extension of the diagram files
	 */
	public String appendExtensionToFileName(String fileName) {
		// The check is case-sensitive. A name that ends in the extension written in another case
		// gets the extension appended a second time.
		return fileName.endsWith(getExtension()) ? fileName : fileName + getExtension();
	}

	/**
	 * Finds a file name, without extension, that no diagram file in a folder
	 * has: the given name, else the name followed by 1, 2, ...
	 * 
	 * @param containerPath the workspace path of the folder
	 * @param fileName the proposed name
	 * @return the unique name
	 */
	public String getUniqueFileName(IPath containerPath, String fileName) {
		String name = fileName;
		// The number is appended to the proposed name, not to the last try. If "Diagram" and
		// "Diagram1" exist, the result is "Diagram2".
		for (int i = 1; exists(containerPath, name); i++) {
			name = fileName + i;
		}
		return name;
	}

	/**
	 * Existence is checked for the name with the extension, because that is the name the file is
	 * created under.
	 */
	private boolean exists(IPath containerPath, String fileName) {
		return ResourcesPlugin.getWorkspace().getRoot().getFile(
			containerPath.append(appendExtensionToFileName(fileName))).exists();
	}

	/**
	 * Creates a diagram file, and its folders if missing, in a runnable
	 * context; a failure is shown to the user.
	 * 
	 * @param containerPath the workspace path of the folder
	 * @param fileName the name of the file, with or without the extension
	 * @param initialContents the contents of the new file, or
	 *            <code>null</code> for an empty file
	 * @param shell the shell of the failure message
	 * @param runnableContext the context the creation runs in
	 * @return the new file, or <code>null</code> if it was not created
	 */
	public IFile createNewFile(IPath containerPath, String fileName,
			final InputStream initialContents, Shell shell,
			IRunnableContext runnableContext) {
		final IPath folderPath = containerPath;
		final IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(
			containerPath.append(appendExtensionToFileName(fileName)));
		WorkspaceModifyOperation operation = new WorkspaceModifyOperation() {

			protected void execute(IProgressMonitor monitor)
				throws CoreException {
				// The missing folders along the path are created first, since the file cannot be
				// created without them.
				IContainer folder = new ContainerGenerator(folderPath)
					.generateContainer(monitor);
				// If the folder still does not exist, no file is made, and the check at the end
				// returns null.
				if (folder.exists()) {
					// With force set to false, the creation fails if the file already exists, and
					// the failure reaches the error dialog.
					file.create(initialContents, false, monitor);
				}
			}
		};
		try {
			// The operation runs in the calling thread and can be cancelled.
			runnableContext.run(false, true, operation);
		} catch (InterruptedException e) {
			// A cancelled creation returns null without a message.
			return null;
		} catch (InvocationTargetException e) {
			Throwable cause = e.getTargetException();
			MessageDialog.openError(shell, getPlugin().getBundle().getSymbolicName(),
				cause.getMessage() == null ? cause.toString() : cause.getMessage());
			return null;
		}
		// Null is returned when the operation finished but the file is still missing.
		return file.exists() ? file : null;
	}
}

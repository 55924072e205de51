package com.ibm.xtools.common.ui.internal.resources;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Asks the team provider whether files can be edited (which may check them
 * out), and tells the user why not.
 */
public final class FileModificationValidator {

	/** The shared instance. */
	private static final FileModificationValidator instance = new FileModificationValidator();

	private FileModificationValidator() {
		super();
	}

	/**
	 * @return the shared instance
	 */
	public static FileModificationValidator getInstance() {
		return instance;
	}

	/**
	 * Asks whether files can be edited.
	 *
	 * @param files the files
	 * @param title the title of the message shown when they cannot
	 * @return <code>true</code> if they can be edited
	 */
	public boolean okToEdit(IFile[] files, String title) {
		// Off the UI thread, Display.getCurrent() is null. Then validateEdit gets no shell and no
		// dialog is shown; the failure is only returned.
		Shell shell = Display.getCurrent() == null ? null : Display.getCurrent().getActiveShell();
		IStatus status = ResourcesPlugin.getWorkspace().validateEdit(files, shell);
		if (!status.isOK() && shell != null) {
			ErrorDialog.openError(shell, title, null, status);
		}
		return status.isOK();
	}
}

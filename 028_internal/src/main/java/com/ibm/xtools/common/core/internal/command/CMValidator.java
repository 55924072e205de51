/*
 * Decides whether a command may modify its files. The command's affected objects are reduced to
 * workspace files, and the workspace is asked to validate editing them; commands involving
 * read-only files outside the workspace are refused as well. On refusal an error dialog is shown
 * if the calling thread has an SWT display, and false is returned either way. The dialog strings
 * are localized once, when the class is initialized.
 */
package com.ibm.xtools.common.core.internal.command;

import com.ibm.xtools.common.core.internal.l10n.ResourceManager;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

public class CMValidator {

	/**
	 * The title and part1 templates take the modification reason as their one argument, and part3
	 * takes the cause: either the workspace status message or the workspace string below.
	 */
	private  static String editProblemDialogTitle = ResourceManager.getInstance().getString("FileModificationValidator.EditProblemDialogTitle");
	private static  String editProblemDialogMessage_part1 = ResourceManager.getInstance().getString("FileModificationValidator.EditProblemDialogMessage.part1"); 
	private static String editProblemDialogMessage_part2 = ResourceManager.getInstance().getString("FileModificationValidator.EditProblemDialogMessage.part2"); 
	private static String editProblemDialogMessage_part3 = ResourceManager.getInstance().getString("FileModificationValidator.EditProblemDialogMessage.part3"); 
	private static String editProblemDialogMessage_workspace = ResourceManager.getInstance().getString("FileModificationValidator.EditProblemDialogMessage.workspace"); 

	
	public boolean okToEdit(ICommand command) {
		/* fetch the affectedFiles */
		ArrayList collAffected;
		// A null collection is treated as empty, so validateEdit is still called, with no files.
		if(command.getAffectedObjects()==null)
		{
			collAffected = new ArrayList();
		}
		else
		{
			// The collection is copied so that removing non-files below leaves the command's own
			// collection unchanged.
			collAffected = new ArrayList(command.getAffectedObjects());
		}
		for(Iterator it = collAffected.iterator(); it.hasNext();) {
			// Anything that is not an IFile is dropped; for example, two files plus a model
			// element yield a two-element array.
			if(!(it.next() instanceof IFile)) {
				it.remove();
			}
		}
		/* convert the collection to the types used by the validateEdit call */
		IFile[] files = (IFile[]) collAffected.toArray(new IFile[0]);

		// The command label becomes the modification reason shown in any error dialog.
		return okToEdit(files, command.getLabel(),command);
	}

	/*
	 * return true if operation can be performed, false otherwise
	 */
	private boolean okToEdit(IFile[] files, String modificationReason,ICommand command) {

		boolean bRet = true;

			/* test whether the file can be edited */
			IStatus status = ResourcesPlugin.getWorkspace().validateEdit(files, Display.getCurrent() == null ? null : Display.getCurrent().getActiveShell());
			// A failed validateEdit is reported, when there is a current display, with the workspace
			// status message, and false is returned without checking read-only external files.
			if(!status.isOK()) {
				/* putup an error dialog in the current UI thread context */
				if(Display.getCurrent() != null)
				MessageDialog.openError(Display.getCurrent().getActiveShell(), 
					MessageFormat.format(editProblemDialogTitle, new Object[] { modificationReason }),
					new StringBuffer()
						.append(MessageFormat.format(editProblemDialogMessage_part1, new Object[]{modificationReason}))
						.append("\n\n")
						.append(editProblemDialogMessage_part2)
						.append("\n")
						.append(MessageFormat.format(editProblemDialogMessage_part3, new Object[] { status.getMessage() }))
						.toString());
				bRet = false;
			}else if(command.involvesReadOnlyNonWorkSpaceFiles()) {
				// This check is reached only when validation passed; its dialog gives the
				// workspace string as the cause instead of a status message.
				if(Display.getCurrent() != null)
				MessageDialog.openError(Display.getCurrent().getActiveShell(), 
						MessageFormat.format(editProblemDialogTitle, new Object[] { modificationReason}),
						new StringBuffer()
							.append(MessageFormat.format(editProblemDialogMessage_part1, new Object[]{modificationReason}))
							.append("\n\n")
							.append(editProblemDialogMessage_part2)
							.append("\n")
							.append(MessageFormat.format(editProblemDialogMessage_part3, new Object[] { editProblemDialogMessage_workspace}))
							.toString());
				bRet = false;
			}

	return bRet;
	}
}

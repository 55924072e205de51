/*
 * Asks the user which of the given compilation units to delete, then deletes the chosen ones.
 * checkFiles passes the list to privateCheckFiles, which shows a dialog and returns two lists: the
 * units to delete and the units to keep. When no dialog can be shown or the user does not confirm
 * it, both lists are empty and nothing is deleted.
 */
package com.ibm.xtools.transform.uml2.java.internal.model;

import com.ibm.xtools.transform.uml2.java.internal.ui.JavaFilesDeleteDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.core.CompilationUnit;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class FileSystemChecker
{	
	public void checkFiles(List toBeDeleted, IProgressMonitor monitor)
	{
		// if the provided list is empty then there is nothing to do
		if (toBeDeleted.isEmpty())
		{
			return;
		}

		// Index 0 holds the units to delete and index 1 the units to keep.
		List[] filesToBeDeleted = privateCheckFiles(toBeDeleted);

		List selectedFiles = filesToBeDeleted[0];
		List notSelectedFiles = filesToBeDeleted[1];

		// delete the selected files
		for (Iterator i = selectedFiles.iterator(); i.hasNext();)
		{

			// Each selected entry must be a JDT internal CompilationUnit, or this cast throws
			// ClassCastException.
			org.eclipse.jdt.internal.core.CompilationUnit compilationUnit =
					(org.eclipse.jdt.internal.core.CompilationUnit) i.next();
			try
			{
				compilationUnit.delete(true, monitor);
			}
			catch (JavaModelException e)
			{
				// A failed delete is printed and the loop goes on with the next unit.
				e.printStackTrace();
			}

		}
	}
	
	private List[] privateCheckFiles(List toBeDeleted)
	{
		List delete = new ArrayList();
		List noDelete = new ArrayList();

		Display display = Display.getDefault();

		// The dialog is opened only on the display's own thread; called from any other thread,
		// both lists stay empty.
		if (display.getThread() == Thread.currentThread())
		{

			
			Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
			JavaFilesDeleteDialog deleteDlg = new JavaFilesDeleteDialog(toBeDeleted, shell);
			int res = deleteDlg.open();
			// Any other result, such as cancel, leaves both lists empty.
			if (res == IDialogConstants.OK_ID)
			{
				// get the lists
				delete = deleteDlg.getDeleteFiles();
				noDelete = deleteDlg.getNoDeleteFiles();
			}
		}

		List[] result = new List[2];
		result[0] = delete;
		result[1] = noDelete;
		return result;
	}
}

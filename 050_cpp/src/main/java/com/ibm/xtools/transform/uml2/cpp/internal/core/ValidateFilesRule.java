/*
 * Edit-validation rule that decides which generated files go to the inherited validate-edit check,
 * based on the plugin's file preference. With preference 1 it keeps only files that already exist,
 * asks the user which of them may be overwritten, adds the chosen ones to the context's
 * confirmedOverwrite set and registers them as affected; with preference 2 it registers every
 * file; any other value registers nothing. It then defers to the superclass createTarget, and
 * reported errors go to the plugin log.
 */
package com.ibm.xtools.transform.uml2.cpp.internal.core;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ValidateEditRule;
import com.ibm.xtools.transform.uml2.cpp.internal.ui.CPPFilesOverwriteDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class ValidateFilesRule extends ValidateEditRule
{
	public ValidateFilesRule() {
		super();
	}

	public ValidateFilesRule(
		String id,
		String name)
	{
		super(id, name);
	}

	protected void reportError(IStatus status, ITransformContext context) {
		Log.log(uml2cppPlugin.getInstance(), status);
	}

	protected Object createTarget(ITransformContext context)
		throws Exception
	{
		List files = (List) context.getPropertyValue("com.ibm.xtools.transform.uml2.cpp.affectedFiles"); //$NON-NLS-1$
		// The preference is the context FileChoice value plus one, or 0 when none was set, so 0
		// matches no case.
		int fileChoice = uml2cppPlugin.getFilePreference();
		switch(fileChoice)
		{
			case 1:
				// Ask the user which of the already existing files may be overwritten
				files = existingFiles(files);
				if(!files.isEmpty())
				{
					List overwriteFiles = checkFiles(files, context);
					Set contextFiles = (Set) context.getPropertyValue("com.ibm.xtools.transform.uml2.cpp.confirmedOverwrite"); //$NON-NLS-1$
					contextFiles.addAll(overwriteFiles);
					// Add the files we are going to overwrite to affected files
					ValidateEditRule.addAffectedFiles(context, overwriteFiles);
				}

				break;
			case 2:
				// Add all our files to the edit rule
				ValidateEditRule.addAffectedFiles(context, files);
				break;
		}

		return super.createTarget(context);
	}

	private List existingFiles(List files) {

		List askFiles = new ArrayList();
		for(Iterator fileIterator = files.iterator(); fileIterator.hasNext();)
		{
			IFile file = (IFile) fileIterator.next();
			if(file.exists())
				askFiles.add(file);

		}

		return askFiles;

	}

	private List checkFiles(List files, ITransformContext context) {
		List overwriteFiles = new ArrayList();
		Display display = Display.getDefault();
		// The dialog opens only on the display thread; on any other thread the empty list is
		// returned and no file is confirmed.
		if(display.getThread() == Thread.currentThread())
		{
			Shell parent = uml2cppPlugin.getActiveWorkbenchWindow().getShell();
			CPPFilesOverwriteDialog prompt = new CPPFilesOverwriteDialog(files, parent);
			int res = prompt.open();
			if(res != Window.OK)
			{
				// Cancelling the dialog aborts the whole transformation rather than confirming no
				// files.
				throw new OperationCanceledException();
			}
			overwriteFiles = prompt.getFiles();
		}

		return overwriteFiles;
	}
}

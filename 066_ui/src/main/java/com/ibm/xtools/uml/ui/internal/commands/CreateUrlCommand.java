/*
 * Asks the user for a URL in a dialog, optionally turns it into a path relative to the model's
 * file, stores it as the URL expression and then lets the core command create the element; a
 * cancelled dialog or empty URL cancels the command.
 */
package com.ibm.xtools.uml.ui.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.ui.internal.util.FileUtil;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.uml.ui.internal.dialogs.UrlInputDialog;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.Element;

public class CreateUrlCommand
	extends com.ibm.xtools.uml.core.internal.commands.CreateUrlCommand {

	/**
	 * Create the command
	 * @param aLabel - user meaningful name
	 * @param aModelElement - element that contains the model element
	 * @param createReferenceToElement - is the comment to represent a reference to the element
	 */
	public CreateUrlCommand(String aLabel, Element aModelElement,
			boolean createReferenceToElement) {
		super(aLabel, aModelElement, createReferenceToElement);
	}

	@Override
	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		// Falls back to the workbench window's shell when the display has no active shell.
		UrlInputDialog urlDialog = new UrlInputDialog(Display.getCurrent()
			.getActiveShell() != null ? Display.getCurrent()
			.getActiveShell() : PlatformUI.getWorkbench()
			.getActiveWorkbenchWindow().getShell());
		if (urlDialog.open() == Window.OK) {
			String url = urlDialog.getValue();
			String modelPath = ResourceUtil.getFilePath(getElement()
				.eResource());
			if (urlDialog.isRelative()) {
				// Resolved against the file path of the element's resource; a null or empty result
				// leads to cancellation below.
				url = FileUtil.getRelativePath(url, modelPath);
			}
			if (url != null && url.length() > 0) {
				// Must be set before super.doExecute, which builds the element from it.
				setUrlExpression(url);
				return super.doExecute(progressMonitor);
			}
		}
		return newCancelledCommandResult();
	}

}

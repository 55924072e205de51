/*
 * Supports inline renaming of requirements and packages: canEdit admits only those two types,
 * getEditString seeds the editor with the element's current name, and setEditString runs a rename
 * command and reports its status; no content assist is offered.
 */
package com.ibm.xtools.reqpro.ui.internal.providers;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.core.internal.util.IEditStringProvider;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpNamedElement;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpPackage;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.ui.internal.commands.CommandFactory;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;

public class RpElementEditStringProvider implements IEditStringProvider{

	public boolean canEdit(Object element) {
		boolean canEdit = false;
		
		if ((element instanceof RpRequirement) || (element instanceof RpPackage))
			canEdit = true;
		
		return canEdit;
	}

	public IContentAssistProcessor getCompletionProcessor(Object element) {
		// Requirements do not have completion processors
		
		return null;
	}

	public String getEditString(Object element) {
		//Requirements and packages have editable titles
		String string[] = new String[1];
		
		// The one-slot array starts as null, so any element that is neither a requirement nor a
		// package yields null.
		if(element instanceof RpRequirement)
			string[0] = ((RpRequirement)element).getName();
		if(element instanceof RpPackage)
			string[0]  = ((RpPackage)element).getName();
		
		return string[0];
	}

	public IStatus setEditString(Object element, String newString) {
		IStatus status = Status.OK_STATUS;
		
		// Any named element is renamed here, not only the two types canEdit accepts; other objects
		// leave the OK status untouched.
		if(element instanceof RpNamedElement){
			ICommand command = CommandFactory.executeRenameNamedElementCommand(newString, (RpNamedElement)element);
			// The caller sees the rename command's own result status, so a failed rename comes
			// back as a non-OK status rather than an exception.
			status = command.getCommandResult().getStatus();
		}
		
		return status;
	}
}

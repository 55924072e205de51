/*
 * Deletes a Java type or package by running the JDT delete refactoring inside its wizard, and
 * turns a user cancel into a cancelled command result. doExecute calls redo and then reads the
 * command result back, so a cancel inside doRedo also reaches the caller's progress monitor.
 * getAffectedObjects adds the file of the element to the objects the superclass reports.
 */
package com.ibm.xtools.viz.j2se.ui.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIDebugOptions;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIPlugin;
import com.ibm.xtools.viz.j2se.ui.internal.util.IAMUIConstants;
import com.ibm.xtools.viz.j2se.ui.internal.util.J2SEUtil;
import com.ibm.xtools.viz.ui.internal.commands.AbstractPSMElementCommand;
import com.ibm.xtools.viz.ui.internal.util.PSMElementInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.internal.corext.refactoring.reorg.JavaDeleteProcessor;
import org.eclipse.jdt.internal.ui.refactoring.reorg.DeleteWizard;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.ltk.core.refactoring.participants.DeleteRefactoring;
import org.eclipse.ltk.ui.refactoring.RefactoringWizardOpenOperation;

/**
 * Command that pops up the JDT Delete wizard to delete the Java element. The
 * PSMElementInfo must contain one IPackageFragment or one IType as its
 * PSM element.
 * 
 */
public class DeleteJ2SEElementCommand
		extends AbstractPSMElementCommand
		implements IAMUIConstants
{

	public DeleteJ2SEElementCommand(String label, PSMElementInfo info)
	{
		super(label, info);
	}

	protected CommandResult doExecute(IProgressMonitor m)
	{
		// The outcome is read back through getCommandResult after redo instead of being taken as a
		// return value.
		redo();
		CommandResult result = getCommandResult();
		// Status code 6 marks a cancelled command result
		if (6 == result.getStatus().getCode()
				|| IStatus.CANCEL == result.getStatus().getSeverity())
		{
			// Either the cancel code or CANCEL severity marks the monitor canceled, for example
			// after the user dismisses the delete wizard.
			m.setCanceled(true);
		}
		return result;
	}

	protected CommandResult doRedo()
	{
		PSMElementInfo info = getPSMElementInfo();
		if (info != null)
		{
			Object psmObj = info.getPsmElement();
			// Any other element type, or a null info, falls through to an OK result with nothing
			// deleted.
			if (psmObj instanceof IType || psmObj instanceof IPackageFragment)
			{
				try
				{
					// The processor gets a one-element array, so only this element is the subject
					// of the refactoring, which is carried out from the wizard.
					DeleteRefactoring ref = new DeleteRefactoring(
							new JavaDeleteProcessor(
									new Object[]
									{
										psmObj
									}));

					DeleteWizard wizard = new DeleteWizard(ref);
					RefactoringWizardOpenOperation op = new RefactoringWizardOpenOperation(wizard);
					// op.run blocks until the wizard closes and returns the dialog's return code,
					// which is compared with CANCEL_ID below.
					int result = op.run(J2SEUtil.getShell(), wizard.getDefaultPageTitle());

					if (result == IDialogConstants.CANCEL_ID)
					{
						// If cancelled we need to return a cancelled status to the executor.
						// This has the effect of telling the editor not to proceed.
						return newCancelledCommandResult();
					}
				}
				catch (InterruptedException e)
				{
					// An interrupted open is traced and then treated like a cancel.
					Trace.catching(	UMLJDTUIPlugin.getDefault(),
									UMLJDTUIDebugOptions.EXCEPTIONS_CATCHING,
									getClass(),
									"doRedo", //$NON-NLS-1$
									e);
					return newCancelledCommandResult();
				}
			}
		}
		// This is reached after the wizard closes with any code other than cancel, and for
		// unsupported elements.
		return newOKCommandResult();
	}

	public Collection getAffectedObjects()
	{
		List affectedObjects = new ArrayList();
		affectedObjects.addAll(super.getAffectedObjects());
		PSMElementInfo info = getPSMElementInfo();
		if (info != null)
		{
			Object psmObject = info.getPsmElement();
			// The PSM element is cast without a check, so this method expects an IJavaElement
			// here; a null file adds nothing.
			IJavaElement javaElem = (IJavaElement) psmObject;
			IFile file = J2SEUtil.getFile(javaElem);
			if (file != null)
			{
				affectedObjects.add(file);
			}
		}
		// An empty list is replaced by the shared immutable Collections.EMPTY_LIST, so callers
		// must not add to the result.
		return affectedObjects.isEmpty()
				? Collections.EMPTY_LIST
				: affectedObjects;
	}
}

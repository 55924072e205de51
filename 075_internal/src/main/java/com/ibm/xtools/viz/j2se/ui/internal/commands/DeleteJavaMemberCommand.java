package com.ibm.xtools.viz.j2se.ui.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIDebugOptions;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIPlugin;
import com.ibm.xtools.viz.j2se.ui.internal.util.J2SEUtil;
import com.ibm.xtools.viz.ui.internal.util.PSMElementInfo;

import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.internal.corext.refactoring.reorg.JavaDeleteProcessor;
import org.eclipse.jdt.internal.ui.refactoring.reorg.DeleteWizard;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.ltk.core.refactoring.participants.DeleteRefactoring;
import org.eclipse.ltk.ui.refactoring.RefactoringWizardOpenOperation;

/**
 * Deletes a Java field or method from its source through the Java delete
 * refactoring, which asks the user to confirm. A cancel reaches the executor
 * as a cancelled result, as for {@link DeleteJ2SEElementCommand}.
 */
public class DeleteJavaMemberCommand
	extends DeleteJ2SEElementCommand {

	/**
	 * Creates the command.
	 * 
	 * @param label the command's label
	 * @param info holds the field or method
	 */
	public DeleteJavaMemberCommand(String label, PSMElementInfo info) {
		super(label, info);
	}

	/**
	 * Runs the delete refactoring on the member.
	 */
	protected CommandResult doRedo() {
		PSMElementInfo info = getPSMElementInfo();
		// Only fields and methods are deleted; with no info or another element, nothing changes
		// and the result is OK.
		if (info != null && info.getPsmElement() instanceof IMember) {
			try {
				DeleteRefactoring ref = new DeleteRefactoring(new JavaDeleteProcessor(
					new Object[] {info.getPsmElement()}));
				DeleteWizard wizard = new DeleteWizard(ref);
				RefactoringWizardOpenOperation op = new RefactoringWizardOpenOperation(wizard);
				// CANCEL_ID means the user dismissed the wizard; any other code ends as OK.
				if (op.run(J2SEUtil.getShell(), wizard.getDefaultPageTitle()) == IDialogConstants.CANCEL_ID) {
					return newCancelledCommandResult();
				}
			} catch (InterruptedException e) {
				Trace.catching(UMLJDTUIPlugin.getDefault(),
					UMLJDTUIDebugOptions.EXCEPTIONS_CATCHING, getClass(),
					"doRedo", e); //$NON-NLS-1$
				return newCancelledCommandResult();
			}
		}
		return newOKCommandResult();
	}
}

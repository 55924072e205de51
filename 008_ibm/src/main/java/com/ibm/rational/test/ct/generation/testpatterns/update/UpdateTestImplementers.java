/*
 * Enables the implementers update only when the selected compilation unit's primary type is
 * abstract and the file is a test script, then builds an NXTUpdateImplementers wizard for that
 * unit. selectionChanged stores the selected unit, and getInstanceOfNXTWizard reads it later, so a
 * selection must come before the wizard is requested. The wizard's init runs inside a forked
 * progress dialog, and the IType it returns decides whether the wizard is handed back or an error
 * box is shown.
 */
package com.ibm.rational.test.ct.generation.testpatterns.update;

import com.ibm.rational.test.ct.core.model.behavior.BehaviorUtils;
import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.generation.testpatterns.TestpatternsPlugin;
import com.ibm.rational.test.ct.generation.ui.popup.actions.LaunchNewWizardAction;
import com.ibm.rational.test.ct.generation.ui.wizards.NXTWizard;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.CommonMessageBox;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * Wizard list contribution that disables itself when a type is not abstract 
 */
public class UpdateTestImplementers extends LaunchNewWizardAction {
	
	/**
	 * Set by selectionChanged and read by the progress operation; it stays null until a
	 * compilation unit has been selected.
	 */
	protected ICompilationUnit selectedFile = null ;
	protected IStructuredSelection sel;
	/**
	 * Holds the result of wizard.init from the latest run; null means init gave no type or the
	 * operation failed.
	 */
	protected IType type = null ;

	/**
	 * Returns the initialized wizard, or null after showing an error when init produced no type;
	 * exceptions from the dialog are logged rather than thrown.
	 */
	protected NXTWizard getInstanceOfNXTWizard(IAction action) throws CoreException {
		NXTUpdateImplementers wizard = new  NXTUpdateImplementers();
		WorkspaceModifyOperation operation = new WorkspaceModifyOperation() {
			public void execute(IProgressMonitor monitor) throws InvocationTargetException {
				// The task totals 6 units: 1 and 1 before parsing, 3 given to the sub-monitor for
				// init, and 1 after, so the bar fills exactly once.
				monitor.beginTask(TestpatternsPlugin.getString("NXTUpdateWizard.WizardCreation"), 6);
				monitor.worked(1);
				monitor.subTask(TestpatternsPlugin.getString("NXTUpdateWizard.CodeParsing"));
				monitor.worked(1);
				// Written from the operation's thread; the caller reads it only after run returns.
				type =  wizard.init(selectedFile, new SubProgressMonitor(monitor, 3));
				monitor.worked(1);
				monitor.done();
			}
		};

		type = null ;
		try {
			// The first true forks the operation off the UI thread and the second lets the user
			// cancel, which surfaces as InterruptedException.
			new ProgressMonitorDialog(Display.getCurrent().getActiveShell()).run(true, true, operation);
		} catch (InvocationTargetException e) {
			Log.error(NXTGenerationPlugin.getDefault(), 9097, "InvocationTargetException during monitordialog in update", e);
		} 
		catch (InterruptedException e) {
			Log.error(NXTGenerationPlugin.getDefault(), 9098, "InterruptedException during monitordialog in update", e);
		}
		// The type is cleared before each run, so a result from an earlier run cannot mask
		// a failed init.
		if (type == null)
		{	
			// Reached on a failed or cancelled run too, since both leave type null.
			CommonMessageBox.openErrorMessage(TestpatternsPlugin.getString("UpdateTestPopUp.NoMother_ERROR_"));
			return null ;
		}
		return wizard ;
	}

	/** {@inheritDoc}  */
	@Override
	public void selectionChanged(IAction action, ISelection selection) {
		if (selection instanceof IStructuredSelection) {
			sel = (IStructuredSelection) selection;
			if (sel.getFirstElement() instanceof ICompilationUnit) {
				selectedFile = (ICompilationUnit) sel.getFirstElement();
				IFile file = null ;
				try {
					file = (IFile) selectedFile.getCorrespondingResource();
				} catch (JavaModelException e) {
					Log.error(NXTGenerationPlugin.getDefault(), 9099, "JavaModelException during getCorresponding ressource in update", e);
				}
				
				// Zero flags count as not abstract, so a unit without a primary type, or one whose
				// flags cannot be read, disables the action.
				int i = 0 ;
				try {
					IType primaryType = selectedFile.findPrimaryType();
					if (primaryType != null)
						i = primaryType.getFlags();
				} catch (JavaModelException e) {
					Log.error(NXTGenerationPlugin.getDefault(), 9100, "JavaModelException during flags evaluation", e);
				}
				// The file may be null if the resource lookup failed; it is passed to isTestScript
				// as is.
				if (Flags.isAbstract(i))
					action.setEnabled(BehaviorUtils.isTestScript(file));
				else
					action.setEnabled(false);
			} else {
				// A first element that is not a compilation unit disables the action but leaves
				// selectedFile at its earlier value.
				action.setEnabled(false);
			}
		} else {
			action.setEnabled(false);
		}
	}
}

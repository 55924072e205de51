package com.ibm.rational.test.ct.generation.testpatterns.update;

import com.ibm.rational.test.ct.core.model.behavior.BehaviorUtils;
import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.generation.testpatterns.TestpatternsPlugin;
import com.ibm.rational.test.ct.generation.ui.popup.actions.LaunchNewWizardAction;
import com.ibm.rational.test.ct.generation.ui.wizards.NXTWizard;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * Action that fires a scenario update
 *
 * @see NXTUpdateWizard 
 */
public class UpdateTestScenario extends LaunchNewWizardAction {

	/** The last selected compilation unit, null until one is selected.  */
	public ICompilationUnit selectedFile = null;
	/** The structured selection */
	public IStructuredSelection sel;
	
	/** {@inheritDoc} */
	protected NXTWizard getInstanceOfNXTWizard(IAction action) throws CoreException {
		/** The Wizard itself */
		final NXTUpdateWizard wizard = new  NXTUpdateWizard(1);
		/** The operation */
		WorkspaceModifyOperation operation = new WorkspaceModifyOperation() {
			/** {@inheritDoc} */
			public void execute(IProgressMonitor monitor) throws InvocationTargetException {
				// Six units in all: two for the first steps, three handed to the wizard's parsing,
				// one after it.
				monitor.beginTask(TestpatternsPlugin.getString("NXTUpdateWizard.WizardCreation"), 6);
				monitor.worked(1);
				monitor.subTask(TestpatternsPlugin.getString("NXTUpdateWizard.CodeParsing"));
				monitor.worked(1);
				wizard.init(selectedFile, new SubProgressMonitor(monitor, 3));
				monitor.worked(1);
				monitor.done();
				// Opening the editor comes after parsing. It runs on the UI thread, as this operation
				// runs forked, and an editor failure is wrapped so the dialog reports it as
				// InvocationTargetException.
				openInEditor(selectedFile);
			}
		};
		try {
			// Errors and cancellation are only logged; the wizard is returned whether or not init
			// finished.
			new ProgressMonitorDialog(Display.getCurrent().getActiveShell()).run(true, true, operation);
			} catch (InvocationTargetException e) {
			Log.error(NXTGenerationPlugin.getDefault(), 9108, "InvocationTargetException during monitordialog in update", e);
			}
		catch (InterruptedException e) {
			Log.error(NXTGenerationPlugin.getDefault(), 9109, "InterruptedException during monitordialog in update", e);
			}
		
		return wizard;
			
	}

	/** {@inheritDoc}  */
	@Override
	public void selectionChanged(IAction action, ISelection selection) {
		if (selection instanceof IStructuredSelection) {
			sel = (IStructuredSelection) selection;
			// Only the first element of a multiple selection is looked at.
			if (sel.getFirstElement() instanceof ICompilationUnit) {
				selectedFile = (ICompilationUnit) sel.getFirstElement();
				IFile sourceFile; 
				sourceFile = getSelectedFile(selection);
				// A unit without a workspace file, or one whose lookup fails, falls through to
				// disabled.
				if (sourceFile != null){
					action.setEnabled(enableAction(sourceFile));
					return;
				}		
			}
		}
		// Reached for every selection that is not a resolvable compilation unit.
		action.setEnabled(false);
		
	}

	
	/**
	 * Return true if the file is a test script used by a Java or Plug-in test suite.
	 * 
	 * @param file
	 * @return
	 */
	protected boolean enableAction(IFile file) {
		// Both checks must hold: the file is a test script and at least one Java or Plug-in test
		// suite uses it.
		return BehaviorUtils.isTestScript(file) && UpdateUtils.isJavaOrPluginTest(file);
	}
	


	/**
	 * 
	 * Return the file that was selected using an ISelection 
	 * @param selection
	 * @return
	 */
	private IFile getSelectedFile(ISelection selection) {
		IFile sourceFile;
		sourceFile = null;
		if (selection instanceof IStructuredSelection) {
			Object element = ((IStructuredSelection) selection).getFirstElement();
			if (element instanceof ICompilationUnit) {
				ICompilationUnit cu = (ICompilationUnit) element;					
				try {
					sourceFile = (IFile) cu.getCorrespondingResource();				
				} catch (JavaModelException e) {
					Log.error(NXTGenerationPlugin.getDefault(), 9110, "JavaModelException during getCorresponding ressource in update", e);
				}									
			}
		}
		return sourceFile;
	}
	

}

/*
 * One launcher serves three update actions, and the action id decides both when it is enabled and
 * which wizard it builds. The ids map to kinds 1 to 3: newAction builds a scenario wizard,
 * methodlevel builds a method wizard, and action1 builds an implementers wizard. selectionChanged
 * records the selected compilation unit and enables newAction and methodlevel for test scripts,
 * and action1 only when the primary type is also abstract. getInstanceOfNXTWizard then initializes
 * the matching wizard on that unit in a forked, cancelable progress dialog and returns it.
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
 * This class is the launcher for each update action
 *
 * Wizard list contribution that disables itself when a type is not abstract
 */
public class UpdateTestPopUp extends LaunchNewWizardAction {
	/** The constant for the IMPLEMENTERS_TYPE.  */
	static final int IMPLEMENTERS_TYPE = 3; 
	/** The last selected compilation unit, null until one is selected.  */
	protected ICompilationUnit selectedFile = null;
	/** The structured selection */
	protected IStructuredSelection selection;
	/** The type returned by the implementers wizard initialization. */
	protected IType mother ;
	/**
	 * Only set and read from outside this class, if at all.
	 */
	public boolean Enable =true; 	
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
	 */
	/** {@inheritDoc}  */
	@Override
	public void selectionChanged(IAction action, ISelection selection) {
		// Any selection that is not structured, or whose first element is not a compilation unit,
		// disables the action.
		if (selection instanceof IStructuredSelection) 
		{
			this.selection = (IStructuredSelection) selection;
			if (this.selection.getFirstElement() instanceof ICompilationUnit) 
			{
				try {
					selectedFile = (ICompilationUnit) this.selection.getFirstElement();
					// If the resource lookup throws, the outer catch only logs, and the action
					// keeps whatever enabled state it had before.
					IFile file = (IFile) selectedFile.getCorrespondingResource() ;
					// An id outside the three known ones gets no setEnabled call here, so its
					// enablement is left unchanged.
					if (action.getId().equals("com.ibm.rational.test.ct.generation.testpatterns.newAction") || action.getId().equals("com.ibm.rational.test.ct.generation.testpatterns.methodlevel"))
					{
						action.setEnabled(BehaviorUtils.isTestScript(file));
					}
					else if (action.getId().equals("com.ibm.rational.test.ct.generation.testpatterns.action1"))
					{
						// Zero flags count as not abstract, so a missing primary type or a flags
						// failure disables action1.
						int i = 0 ;
						try {
							IType primaryType = selectedFile.findPrimaryType();
							if (primaryType != null)
								i = primaryType.getFlags();
						} catch (JavaModelException e) {
							Log.error(NXTGenerationPlugin.getDefault(), 9105, "JavaModelException during flags evaluation", e);
						}
						if (Flags.isAbstract(i))
							action.setEnabled(BehaviorUtils.isTestScript(file));
						else
							action.setEnabled(false);
						
					}
				} catch (JavaModelException e) {
					Log.error(NXTGenerationPlugin.getDefault(), 9106, "Unable to analyze element under test", e);
				}
				
			} 


			else {
				action.setEnabled(false);
			}
		} 


		else {
			action.setEnabled(false);
		}
	}

	
	/** {@inheritDoc}  */
	@Override
	protected NXTWizard getInstanceOfNXTWizard(IAction action) throws CoreException {
		/** The Wizard itself */ 
		final NXTUpdateWizard scenarioWizard = new  NXTUpdateWizard(1);
		final NXTUpdateWizard methodWizard = new  NXTUpdateWizard(2);
		final NXTUpdateImplementers implementersWizard = new  NXTUpdateImplementers();
		
		// Maps the action id to a kind, for example methodlevel gives 2; an unknown id gives 0,
		// which later makes the method return null.
		final int type ;

		if (action.getId().equals("com.ibm.rational.test.ct.generation.testpatterns.newAction"))
			type = 1 ;
		else if (action.getId().equals("com.ibm.rational.test.ct.generation.testpatterns.methodlevel"))
			type = 2 ;
		else if (action.getId().equals("com.ibm.rational.test.ct.generation.testpatterns.action1"))
			type = 3 ;
		else
			type = 0 ;
		/** The operation */
		WorkspaceModifyOperation operation = new WorkspaceModifyOperation() {
			/** {@inheritDoc} */
			public void execute(IProgressMonitor monitor) throws InvocationTargetException {
				monitor.beginTask(TestpatternsPlugin.getString("NXTUpdateWizard.WizardCreation"), 6);
				monitor.worked(1);
				monitor.subTask(TestpatternsPlugin.getString("NXTUpdateWizard.CodeParsing"));
				monitor.worked(1);
				// All three wizards are built up front, but only the one matching the kind is
				// initialized, and only the implementers init result is kept.
				if (type == 1)
					scenarioWizard.init(selectedFile, new SubProgressMonitor(monitor, 3));
				else if (type == 2)
					methodWizard.init(selectedFile, new SubProgressMonitor(monitor, 3));
				else if (type == 3)
					mother = implementersWizard.init(selectedFile, new SubProgressMonitor(monitor, 3));
				monitor.worked(1);
				monitor.done();
			}
		};

		try 
		{
			// Forked and cancelable; a cancellation or operation failure falls into the catch
			// below, which logs it.
			new ProgressMonitorDialog(Display.getCurrent().getActiveShell()).run(true, true, operation);
		} catch (Exception e) 
		{
			// Catching Exception covers both InvocationTargetException and InterruptedException,
			// so the method goes on to the checks below.
			Log.error(NXTGenerationPlugin.getDefault(), 9107, "Unable to get wizard", e);
		}  
		// Only the implementers kind depends on an init result; the scenario and method wizards
		// are returned whether or not their init succeeded.
		if (type == IMPLEMENTERS_TYPE)
			if (mother == null)
			{	
				// The error box is shown before returning null, so the user learns why no wizard
				// opens.
				CommonMessageBox.openErrorMessage(TestpatternsPlugin.getString("UpdateTestPopUp.NoMother_ERROR_"));
				return null ;
			}
		if (type == 1)
			return scenarioWizard ;
		else if (type == 2)
			return methodWizard ;
		else if (type == 3)
			return implementersWizard ;
		// Reached only for kind 0, meaning the action id matched none of the three.
		return null ;
	}
}

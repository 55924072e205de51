package com.ibm.rational.test.ct.generation.ui.popup.actions;

import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.generation.ui.wizards.NXTWizard;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Represents the base generic code to launch a wizard. Creates a dialog box and
 * displays the wizard in it. Subclasses implement the getInstanceOfNXTWizard method that
 * defines the wizard to display.
 * 
 *
 */
public abstract class LaunchNewWizardAction implements IObjectActionDelegate {

	/**
	 * Constructor for LaunchNewWizardAction.
	 */
	public LaunchNewWizardAction() {
		super();
	}

	/*
	 * (non-Javadoc)
	 * @see IObjectActionDelegate#setActivePart(IAction, IWorkbenchPart)
	 */
	public final void setActivePart(IAction action, IWorkbenchPart targetPart) {
		
	}

	/*
	 * (non-Javadoc)
	 * @see IActionDelegate#run(IAction)
	 */
	public final void run(IAction action) {
		// A workbench window must be active; without one, the run is logged and stops.
		IWorkbenchWindow currentWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();

		if (currentWindow == null) {
			Log.error(NXTGenerationPlugin.getDefault(), 8007,
				"Unable to retrieve the currently active window for the workbench");
			return;
		}

		//Retrieve the shell of the current window from the current workbench
		Shell currentShell = currentWindow.getShell();

		NXTWizard wizard = null;
		try {
			// A CoreException from the subclass is logged and the wizard is not shown.
			wizard = getInstanceOfNXTWizard(action);
		} catch (CoreException e) {
			Log.error(NXTGenerationPlugin.getDefault(), 8008,
				"Unable to launch the wizard", e);
			return;
		}
		
		if (wizard == null) {
			Log.error(
				NXTGenerationPlugin.getDefault(), 8009,
				"Null wizard");
			return;
		} else {
			// init runs only when the wizard has no selection yet, with an empty selection instead
			// of the current one.
			if (wizard.getSelection() == null) {
				//initialize the wizard
				wizard.init(currentWindow.getWorkbench(), StructuredSelection.EMPTY);
			}
		}
		
		WizardDialog wizardDialog = new WizardDialog(currentShell, wizard);
		// create builds the dialog controls before open shows the dialog.
		wizardDialog.create();
		
		wizardDialog.open();
	}
	
	/**
	 * Creates a NXT wizard
	 * 
	 * @param action IAction: the user action that requires the creation of an abstract test. 
	 * @return NXTWizard the NXT wizard created.
	 * 
	 * @throws CoreException 
	 * 
	 */
	protected abstract NXTWizard getInstanceOfNXTWizard(IAction action) throws CoreException;

	/**
	 * Opens the compilation unit in the Java editor on the UI thread, as the operations of the
	 * wizards run forked. An editor failure is wrapped so the dialog reports it as
	 * InvocationTargetException.
	 */
	protected static void openInEditor(final ICompilationUnit unit) throws InvocationTargetException {
		final Exception[] failure = new Exception[1];
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				try {
					JavaUI.openInEditor(unit);
				} catch (Exception e) {
					failure[0] = e;
				}
			}
		});
		if (failure[0] != null)
			throw new InvocationTargetException(failure[0]);
	}
}

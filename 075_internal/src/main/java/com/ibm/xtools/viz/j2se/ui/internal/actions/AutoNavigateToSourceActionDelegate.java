package com.ibm.xtools.viz.j2se.ui.internal.actions;

import com.ibm.xtools.common.ui.internal.action.AbstractActionDelegate;
import com.ibm.xtools.viz.j2se.ui.internal.util.NavigateToSourceHelper;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IActionDelegate2;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

/**
 * The action delegate class used to open the source of java elements when the user selects an element in a diagram editor.
 * 
 * 
 */
public class AutoNavigateToSourceActionDelegate extends AbstractActionDelegate
		implements IEditorActionDelegate, IActionDelegate2 {

	/** Helper that is used to open the selected element's source **/
	private NavigateToSourceHelper helper = new NavigateToSourceHelper();

	/** Indicates whether or not the action has been selected **/
	private static boolean isChecked = false;

	/**
	 * Returns the active IWorkbenchPage that is being used.
	 * @return the active IWorkbenchPage
	 */
	protected static IWorkbenchPage getActivePage() {
		// Throws a NullPointerException when there is no active workbench window, for example
		// while the workbench is closing.
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow()
				.getActivePage();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.common.ui.internal.action.AbstractActionDelegate#calculateEnabled()
	 */
	protected boolean calculateEnabled() {
		// the action should always be enabled.
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.common.ui.internal.action.AbstractActionDelegate#dispose()
	 */
	public void dispose() {
		super.dispose();
	}

	/**
	 * Method to set if the button is selected. Simple setter.
	 * 
	 * @param checkedAction -
	 *            boolean value where true indicates that the button is pressed
	 */
	public void setChecked(boolean checkedAction) {
		// isChecked is static, so this setter changes the toggle state for every instance and
		// every editor at once.
		isChecked = checkedAction;
	}

	/**
	 * Method to set the active editor.
	 * 
	 * @param action -
	 *            the action
	 * @param targetEditor -
	 *            the target editor
	 */
	public void setActiveEditor(IAction action, IEditorPart targetEditor) {
		super.setActiveEditor(action, targetEditor);
		if (action != null) {
			// Brings the action shown for the newly activated editor in line with the shared
			// checked state.
			getAction().setChecked(isChecked);
		}
	}

	/**
	 * get Editor Part. required by IEditorActionDelegate
	 * 
	 * @return Returns the workbench part as an EditorPart
	 */
	protected IEditorPart getEditorPart() {
		return (IEditorPart) getWorkbenchPart();
	}

	/**
	 * Toggles the checked state of the action.
	 * 
	 * @param action -
	 *            the action
	 */
	public void run(IAction action) {
		// Only flips the shared flag; the editor opening itself happens in selectionChanged.
		isChecked = !isChecked;
	}

	/**
	 * Opens the source of the selected member in an editor when the action is checked.
	 * 
	 * @param action -
	 *            the action
	 * @param selection -
	 *            the selection
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		// The isCurrentlyOpeningEditor check prevents recursion, because opening an editor can
		// trigger a further selection change while the first one is still open.
		if ((isChecked) && (NavigateToSourceHelper.isCurrentlyOpeningEditor() == false)) {
			IMember member = helper.getMember(selection);
			if (member != null) {
				// The second argument is false; the meaning of that flag is decided by
				// NavigateToSourceHelper.
				helper.openInEditor(member, false);
			}
		}
	}

	/*
	 * @see com.ibm.xtools.common.ui.internal.action.AbstractActionDelegate#doRun(org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected void doRun(IProgressMonitor progressMonitor) {
		// nothing
	}
}

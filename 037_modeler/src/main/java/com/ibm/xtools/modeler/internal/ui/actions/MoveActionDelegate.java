/*
 * Moves the selected model elements into a container the user picks. doRun opens a
 * SelectElementDialog whose overrides hide models and profiles outside the workspace. They accept
 * a single target only when getValidDropElements finds at least one selected element that may be
 * dropped on it. After OK the same check is run again for the chosen target, and its result goes
 * into a DropModelElementCommand run by the command manager. getValidDropElements is static and
 * used both by the dialog check and by the final command, so both pass the same operation code 2.
 */
package com.ibm.xtools.modeler.internal.ui.actions;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.modeler.internal.commands.DropModelElementCommand;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;
import com.ibm.xtools.modeler.internal.providers.label.ModelLabelProvider;
import com.ibm.xtools.modeler.internal.utils.SemanticRulesUtil;
import com.ibm.xtools.msl.ui.internal.action.AbstractModelActionDelegate;
import com.ibm.xtools.msl.ui.internal.dialogs.SelectElementDialog;
import com.ibm.xtools.uml.core.internal.util.UMLModelUtil;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.Profile;

/**
 * An action used for moving one or more model elements to a new container.
 */
public class MoveActionDelegate
	extends AbstractModelActionDelegate
	implements IObjectActionDelegate {

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.common.ui.internal.action.AbstractActionDelegate#doRun(
	 *      org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected void doRun(IProgressMonitor progressMonitor) {
		// The label provider is created here so it can be disposed at the end of doRun, after the
		// dialog has closed, whichever button was pressed.
		final ModelLabelProvider mlp = new ModelLabelProvider();
		// The dialog is parented on the display's active shell, or on the active workbench
		// window's shell when no shell is active.
		SelectElementDialog dialog = new SelectElementDialog(
			Display.getCurrent().getActiveShell() != null
			? Display.getCurrent().getActiveShell()
			: PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
			mlp) {
			/* (non-Javadoc)
			 * @see com.ibm.xtools.msl.ui.internal.dialogs.SelectElementDialog#isValidSelection(java.util.List)
			 */
			protected boolean isValidSelection(List currentSelectedElements) {
				// Only a single target is accepted; an empty or multi-element selection in the
				// dialog is rejected.
				if (currentSelectedElements.size() == 1) {
					EObject targetElement = (EObject)currentSelectedElements.get(0);
					EObject[] elements =
						getValidDropElements(
							new int[] { 2 }, targetElement,
							MoveActionDelegate.this.getStructuredSelection());

					// getValidDropElements returns null rather than an empty array when nothing
					// can be dropped, so the null test is the whole rule.
					if (elements != null)
						return true;
					else
						return false;
				}
				return false;
			}

			/* (non-Javadoc)
			 * @see com.ibm.xtools.msl.ui.internal.dialogs.SelectElementDialog#isDisplayable(java.lang.Object)
			 */
			protected boolean isDisplayable(Object element) {
				// Models and profiles outside the workspace are hidden; any other element is left
				// to the superclass rule.
				if ((element instanceof Model || element instanceof Profile)
					&& !UMLModelUtil.isInWorkspace((org.eclipse.uml2.Package)element))
					return false;
				return super.isDisplayable(element);
			}

			/* (non-Javadoc)
			 * @see com.ibm.xtools.msl.ui.internal.dialogs.SelectElementDialog#isDisplayableRuleRecursive(java.lang.Object)
			 */
			protected boolean isDisplayableRuleRecursive(Object element) {
				// Unlike isDisplayable, every element other than an out-of-workspace model or
				// profile is allowed, without asking the superclass.
				if ((element instanceof Model || element instanceof Profile)
					&& !UMLModelUtil.isInWorkspace((org.eclipse.uml2.Package)element))
					return false;
				return true;
			}
		};
		dialog
			.setDialogTitle(ResourceManager
				.getI18NString("MoveActionDelegate.moveDialog.title")); //$NON-NLS-1$
		dialog
			.setSelectionTitle(ResourceManager
				.getI18NString("MoveActionDelegate.moveDialog.selectionTitle")); //$NON-NLS-1$

		if (dialog.open() == Window.OK) {
			// isValidSelection accepts only a selection of exactly one element, so index 0 is the
			// chosen target.
			EObject targetElement = (EObject)dialog.getSelectedElements().get(0);
			// The drop elements are computed again for the chosen target with the same operation
			// code and selection that the dialog check used.
			EObject[] dropElements =
				getValidDropElements(new int[] { 2 },
					targetElement, getStructuredSelection());

			String labelStr = 
                ResourceManager.getI18NString("MoveActionDelegate.command.label"); //$NON-NLS-1$
			ICommand command = new DropModelElementCommand(labelStr,
				dropElements, targetElement, 2);
			// Failure is reported through the command's result status rather than an exception,
			// and any non-OK status opens an error dialog.
			CommandResult result = getCommandManager().execute(command);
			if (!result.getStatus().isOK())
				openErrorDialog(result.getStatus());
		}
		mlp.dispose();
	}

	/**
	 * Identify the valid elements on which the specified operation can be
	 * performed against the supplied target container.
	 * 
	 * @param eventDetail
	 *            The DnD operation to perform.
	 * @param dropObject
	 *            The target container.
	 * @param viewer
	 *            The current selection.
	 * @return Returns the valid source objects that can be operated upon, or
	 *         <code>null</code> if there are none.
	 */
	static EObject[] getValidDropElements(
			int[] eventDetail, EObject dropObject,
			IStructuredSelection viewer) {
		// The current selection is turned into an EObject array by getParentElements before being
		// filtered against the target.
		EObject[] elements = SemanticRulesUtil.getParentElements(viewer);
		List l =
			SemanticRulesUtil.getValidDropElements(elements, dropObject,
				eventDetail);
		// An empty list yields null, not an empty array, and both callers test for null.
		if (l.size() > 0) {
			EObject[] validDropElements = new EObject[l.size()];
			l.toArray(validDropElements);
			return validDropElements;
		}
		return null;
	}

}//MoveActionDelegate

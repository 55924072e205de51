/*
 * Implements a popup action that removes lifelines from the set covered by a selected rectangular
 * fragment. selectionChanged stores the single selected fragment in the input field and enables
 * the action only when that fragment covers more than one lifeline. run later reads the same field
 * and shows a list dialog of covered lifeline edit parts. It maps the chosen edit parts to their
 * semantic elements and executes a removal command directly. It then refreshes the fragment and
 * revalidates its parent's content pane. setActivePart must have supplied the shell before run
 * opens the dialog.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.ui.actions;

import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.I10n.SequenceDiagramResourceMgr;
import com.ibm.xtools.uml.diagrams.sequence.internal.commands.RemoveCoveredLifelineCommand;
import com.ibm.xtools.uml.diagrams.sequence.internal.common.RemoveCoveredLifelineDialog;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.LifelineEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.RectangularFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.uml2.InteractionFragment;

public class RemoveCoveredLifelineAction
	implements IObjectActionDelegate {

	/**
	 * Parent shell for the dialog, captured in setActivePart; it stays null until then.
	 */
	private Shell shell = null;

	/**
	 * Fragment remembered by selectionChanged; a later selection that disables the action does not
	 * clear it, so run checks its type again.
	 */
	private Object input = null;

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IObjectActionDelegate#setActivePart(org.eclipse.jface.action.IAction,
	 *      org.eclipse.ui.IWorkbenchPart)
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		shell = targetPart.getSite().getShell();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
	 */
	public void run(IAction action) {
		IStructuredContentProvider contentProvider = new RemoveCoveredLifelineDialog.StructuredContentProvider();
		ILabelProvider labelProvider = new RemoveCoveredLifelineDialog.ListDialogLabelProvider();

		String message = SequenceDiagramResourceMgr.getInstance().getString("RemoveCoveredLifelines");//$NON-NLS-1$

		// The fragment itself is the dialog input, which the dialog's content and label providers
		// turn into rows.
		RemoveCoveredLifelineDialog listDialog = new RemoveCoveredLifelineDialog(
			shell, input, contentProvider, labelProvider, message);

		listDialog.open();

		// dialog was canceled...
		if (listDialog.getResult() == null)
			return;

		// None were selected, or there was nothing covered.
		List lifelineEditParts = Arrays.asList(listDialog.getResult());
		if (lifelineEditParts.size() < 1)
			return;

		RectangularFragment rectangularFragment = null;
		InteractionFragment interactionFragment = null;
		if (input instanceof RectangularFragment) {
			rectangularFragment = (RectangularFragment) input;
			// The command works on the semantic fragment rather than the edit part; a view with no
			// resolvable element ends the action with no change.
			interactionFragment = (InteractionFragment) rectangularFragment
				.getView().resolveSemanticElement();
			if (interactionFragment == null)
				return;

			List semanticList = new ArrayList();
			// Collect the semantic lifeline of each selected edit part.
			for (int i = 0; i < lifelineEditParts.size(); i++) {
				// Each result is cast to LifelineEditPart, so the content provider must supply
				// only lifeline edit parts; anything else throws ClassCastException here.
				LifelineEditPart lifelineEditpart = (LifelineEditPart) lifelineEditParts
					.get(i);

				semanticList.add(lifelineEditpart.getView()
					.resolveSemanticElement());
			}

			RemoveCoveredLifelineCommand removeCoveredLifelineCommand = null;
			removeCoveredLifelineCommand = new RemoveCoveredLifelineCommand(
				SequenceDiagramResourceMgr.getInstance().getString(
					"RemoveCoveredLifelineCommand"), interactionFragment,
				semanticList);//$NON-NLS-1$

			// Runs the command immediately with a NullProgressMonitor, so no progress is reported.
			removeCoveredLifelineCommand.execute(new NullProgressMonitor());

			// Force a refresh of the fragment and a relayout of its parent.
			rectangularFragment.refresh();
			IGraphicalEditPart parent = (IGraphicalEditPart) rectangularFragment
				.getParent();
			parent.getContentPane().revalidate();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction,
	 *      org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {

		// Disabled first so that every path failing the checks below leaves the action off.
		action.setEnabled(false);

		// The action works only for a single selected fragment that covers
		// more than one lifeline.

		if (selection instanceof IStructuredSelection) {
			IStructuredSelection structuredSelection = (IStructuredSelection) selection;

			if (structuredSelection.size() == 1) {
				if (structuredSelection.getFirstElement() instanceof RectangularFragment) {
					input = structuredSelection.getFirstElement();
					RectangularFragment rectangularFragment = (RectangularFragment) input;

					// At least two covered lifelines are required: a fragment covering 2 can drop
					// one, while a fragment covering only 1 keeps the action disabled.
					if (rectangularFragment.getCoveredLifelineEditParts()
						.size() > 1)
						action.setEnabled(true);
				}
			}
		}
	}
}

/*
 * Lets the user pick extra lifelines for a selected rectangular fragment and adds them to the
 * lifelines that fragment covers. selectionChanged stores a single selected RectangularFragment as
 * input and enables the action. setActivePart supplies the shell. run opens a list selection
 * dialog over that input, converts the chosen lifeline edit parts into model elements, and
 * executes an AddCoveredLifelineCommand on the fragment's model element. run depends on both
 * earlier calls having set the shell and the input.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.ui.actions;

import com.ibm.xtools.uml.diagrams.sequence.internal.I10n.SequenceDiagramResourceMgr;
import com.ibm.xtools.uml.diagrams.sequence.internal.commands.AddCoveredLifelineCommand;
import com.ibm.xtools.uml.diagrams.sequence.internal.common.AddCoveredLifelineDialog;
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
import org.eclipse.ui.dialogs.ListSelectionDialog;
import org.eclipse.uml2.InteractionFragment;

public class AddCoveredLifelineAction
	implements IObjectActionDelegate {

	/**
	 * Parent shell for the dialog, taken from the active part's site.
	 */
	private Shell shell = null;
	/**
	 * The selected RectangularFragment, which the dialog receives as its input for the content
	 * provider.
	 */
	private Object input = null;

	/**
	 * Constructor.
	 */
	public AddCoveredLifelineAction(){
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.IObjectActionDelegate#setActivePart(org.eclipse.jface.action.IAction, org.eclipse.ui.IWorkbenchPart)
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		shell = targetPart.getSite().getShell();		
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
	 */
	public void run(IAction action) {
		
		IStructuredContentProvider contentProvider = 
				new AddCoveredLifelineDialog.StructuredContentProvider();
		
		ILabelProvider labelProvider = 
			new AddCoveredLifelineDialog.ListDialogLabelProvider();
		
		String message = SequenceDiagramResourceMgr.getInstance()
				.getString("AddCoveredLifelines");
		
		ListSelectionDialog listDialog = new AddCoveredLifelineDialog(
													shell, 
													input, 
													contentProvider, 
													labelProvider, 
													message);
		
		// By default a JFace window's open blocks until the dialog closes, so the result can be
		// read right after.
		listDialog.open();
		
		// A dialog closed without OK leaves no result, and nothing is changed.
		if(listDialog.getResult() == null){
			return;
		}
		
		List lifelineEditParts = Arrays.asList(listDialog.getResult());		
		// OK with nothing checked gives an empty array; in that case the method returns before any
		// command is built.
		if(lifelineEditParts.size() < 1){
			return;
		}
		
		if(input instanceof RectangularFragment){
			
			RectangularFragment rectangularFragment = 
				(RectangularFragment)input;
			
			InteractionFragment interactionFragment = 
				(InteractionFragment)rectangularFragment.getView().resolveSemanticElement();
			
			// If the fragment's view no longer resolves to a model element, there is nothing to
			// add lifelines to.
			if(interactionFragment == null){
				return;
			}
			
			List semanticList = new ArrayList();
			// Each chosen entry is cast to LifelineEditPart, so the content provider must offer
			// only lifeline edit parts; the command receives the lifelines' model elements, not
			// the edit parts.
			for (int i = 0; i < lifelineEditParts.size(); i++) {
				LifelineEditPart lifelineEditpart = (LifelineEditPart) lifelineEditParts.get(i);
				semanticList.add(lifelineEditpart.getView().resolveSemanticElement());
			}
			
			AddCoveredLifelineCommand addCoveredLifelineCommand = 
				new AddCoveredLifelineCommand(
						SequenceDiagramResourceMgr.getInstance()
								.getString("AddCoveredLifelineCommand"),
						interactionFragment,
						semanticList);
			
			// The command runs at once with a NullProgressMonitor, so no progress is reported.
			addCoveredLifelineCommand.execute(new NullProgressMonitor());
			
		} else {
			return;
		}
		
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		
		/*
		 * Enable action only on selection of a single
		 * 'RectangularFragment'.
		*/
		action.setEnabled(false);
		if (selection instanceof IStructuredSelection){
			IStructuredSelection ssel = (IStructuredSelection) selection;
			// A selection of two or more elements leaves the action disabled and keeps the
			// previous input.
			if(ssel.size()==1){
				if(ssel.getFirstElement() instanceof RectangularFragment){
					input = ssel.getFirstElement();
					action.setEnabled(true);	
				}
			}
		}
	}
}

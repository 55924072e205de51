package com.ibm.xtools.modeler.ui.editors.internal.actions;

import com.ibm.xtools.msl.ui.internal.action.AbstractModelActionDelegate;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;

/**
 * An ActionDelegate that initiates a new Browse Diagram to explore the selected element.
 */
public class ExploreInBrowseDiagramActionDelegate extends
		AbstractModelActionDelegate implements IObjectActionDelegate
{
	/**
	 * Created lazily in setActivePart, so doRun assumes setActivePart ran at least once before.
	 */
	private MakeBrowseDiagramAction	browseDiagramAction;
	private IWorkbenchPage			actionPage;	//Will be used to determine when the action needs to be recreated.

	/*
	 * @see com.ibm.xtools.msl.ui.internal.action.AbstractModelActionDelegate#doRun(org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected void doRun(IProgressMonitor progressMonitor)
	{
		browseDiagramAction.run(progressMonitor);
	}

	/*
	 * @see org.eclipse.ui.IActionDelegate#setActivePart(org.eclipse.jface.action.IAction, org.eclipse.ui.IWorkbenchPart)
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart)
	{
		if (browseDiagramAction == null)
		{
			// First activation: build the action for the page of this part.
			initBrowseAction(targetPart);
		}
		else if (actionPage != targetPart.getSite().getPage())
		{
			//The page changed, so the action is recreated for the new page.
			browseDiagramAction.dispose();
			
			// Disposing first keeps the old page's action from staying registered as a selection
			// listener.
			initBrowseAction(targetPart);
		}
		// Called after the action exists so the superclass sees a ready delegate.
		super.setActivePart(action, targetPart);
	}

	private void initBrowseAction(IWorkbenchPart targetPart)
	{
		// Remembered so a later part on the same page reuses this action instead of rebuilding it.
		actionPage = targetPart.getSite().getPage();
		browseDiagramAction = new MakeBrowseDiagramAction(actionPage);
		browseDiagramAction.init();
	}
}

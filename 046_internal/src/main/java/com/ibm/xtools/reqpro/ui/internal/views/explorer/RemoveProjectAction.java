package com.ibm.xtools.reqpro.ui.internal.views.explorer;

import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.project.ProjectModel;
import com.ibm.xtools.reqpro.ui.internal.project.ProjectProxy;

import java.util.Iterator;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * An action that removes a project from the requirement explorer.
 */
public class RemoveProjectAction extends Action {
	
	/** requirement explorer */
	private RequirementExplorer requirementExplorer;
	
	/**
	 * Construct an action to remove the requirement project from the project model.
	 * 
	 * @param requirementsExplorer explorer view
	 */
	public RemoveProjectAction(RequirementExplorer requirementsExplorer) {
		
		super();
		requirementExplorer = requirementsExplorer;
		setText(ResourceManager.getI18NString("RemoveProjectAction.text")); //$NON-NLS-1$
    	setToolTipText(ResourceManager.getI18NString("RemoveProjectAction.toolTip")); //$NON-NLS-1$
		// Starts disabled until a selection update enables it.
		setEnabled(false);		
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.action.Action#run()
	 */
	public void run() {
		
		IStructuredSelection selection = requirementExplorer.getSelection();
		
		for(Iterator<?> iterator = selection.iterator(); iterator.hasNext();){			
			Object obj = iterator.next();			
			if( obj instanceof ProjectProxy){
				ProjectProxy project = (ProjectProxy) obj;
				//	Tell the project that it is no longer in the project model
				project.close();
				ProjectModel.getInstance().removeProject((ProjectProxy)obj);
			}
		}
		
		// Refreshes once after all selected projects are removed, even if none were projects.
		requirementExplorer.refresh();
		
	}
	
	public void updateEnabledState(IStructuredSelection selection) {
		
		boolean enabled = false;
		
		// Enabled only for a non-empty selection where every element is a project; one other
		// element disables it.
		if (selection.size() > 0) {
			enabled = true;
			for (Iterator<?> iterator = selection.iterator(); iterator.hasNext();) {
				Object obj = iterator.next();
				if (!(obj instanceof ProjectProxy)) {
					enabled = false;
				}
			}
		}
			
		setEnabled(enabled);	
	}
	
}

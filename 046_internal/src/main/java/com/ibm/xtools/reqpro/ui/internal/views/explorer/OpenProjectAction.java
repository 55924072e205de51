package com.ibm.xtools.reqpro.ui.internal.views.explorer;

import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject;
import com.ibm.xtools.reqpro.ui.internal.actions.BusyAction;
import com.ibm.xtools.reqpro.ui.internal.dialogs.project.OpenProjectDialog;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.project.ProjectModel;
import com.ibm.xtools.reqpro.ui.internal.util.IOpenProjectListener;
import com.ibm.xtools.reqpro.ui.internal.util.ProjectUtil;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Shell;

/**
 * Allows users to open a ReqPro project file.
 */
public class OpenProjectAction extends BusyAction
{
	private RequirementExplorer requirementExplorer;
	
	/**
	 * Creates the action.
	 * 
	 * @param requirementsExplorer
	 *            the explorer to get the selection and part site from
	 */
	public OpenProjectAction(RequirementExplorer requirementsExplorer)
	{
		requirementExplorer = requirementsExplorer;
		setText(ResourceManager.getI18NString("OpenProjectAction.text")); //$NON-NLS-1$
		setToolTipText(ResourceManager.getI18NString("OpenProjectAction.toolTip")); //$NON-NLS-1$
		setImageDescriptor(ResourceManager.getInstance().getImageDescriptor("etool16/ReqProOpenProject.gif")); //$NON-NLS-1$
		setEnabled(true);
	}
	
	/**
	 * Opens a project, adds it to the project model and selects it in the explorer.
	 * 
	 * @see BusyAction#doRun()
	 */
	public void doRun()
	{
		Shell parent = requirementExplorer.getSite().getWorkbenchWindow().getShell();
		OpenProjectDialog dialog = new OpenProjectDialog(parent);
		String projectPath = dialog.open();
		
		// A null or empty path is treated as cancel, and nothing is opened.
		if ((projectPath != null) && (projectPath.length() > 0))
		{
			// The listener adds the project, refreshes the explorer and then selects the project,
			// so the new node exists before it is selected. A null project is ignored.
			IOpenProjectListener openProjectListener = new IOpenProjectListener()
			{
				public void projectOpened(RpProject project)
				{
					if (project != null)
					{
						// Add project to list
						ProjectModel.getInstance().addProject(project);
						requirementExplorer.refresh();
						requirementExplorer.setSelection(new StructuredSelection(project));
					}
				}
				
				public void projectNotOpened(String projectId)
				{
					// no-op
				}
			};
			
			ProjectUtil.openProject(projectPath, openProjectListener);
		}
	}
}

package com.ibm.xtools.reqpro.ui.internal.views.explorer;

import com.ibm.xtools.reqpro.ui.internal.actions.BusyAction;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.project.ProjectProxy;

import java.util.Iterator;

import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Allows users to open the selected project proxies.
 */
public class OpenProjectProxyAction extends BusyAction
{
	private RequirementExplorer requirementExplorer;
	
	/**
	 * Creates the action.
	 * 
	 * @param requirementsExplorer
	 *            the explorer to get the selection from
	 */
	public OpenProjectProxyAction(RequirementExplorer requirementsExplorer)
	{
		requirementExplorer = requirementsExplorer;
		setText(ResourceManager.getI18NString("OpenProjectProxyAction.text")); //$NON-NLS-1$
		setToolTipText(ResourceManager.getI18NString("OpenProjectProxyAction.toolTip")); //$NON-NLS-1$
		setImageDescriptor(ResourceManager.getInstance().getImageDescriptor("etool16/ReqProOpenProject.gif")); //$NON-NLS-1$
		setEnabled(false);
	}
	
	/**
	 * @see BusyAction#doRun()
	 */
	public void doRun()
	{
		IStructuredSelection selection = requirementExplorer.getSelection();
		
		for (Iterator i = selection.iterator(); i.hasNext();)
		{
			Object obj = i.next();

			// Items that are not ProjectProxy are skipped. The explorer is refreshed once after
			// all proxies have been opened.
			if (obj instanceof ProjectProxy)
			{
				ProjectProxy projectProxy = (ProjectProxy) obj;
				projectProxy.open();
			}			
		}
		requirementExplorer.refresh();
	}
	
	/**
	 * Enabled only if at least one selected ProjectProxy is not open. Empty selections, selections
	 * without proxies, and selections where every proxy is already open all disable the action.
	 */
	public void updateEnabledState(IStructuredSelection selection)
	{
		// Enabled as soon as one selected proxy is not open
		for (Iterator i = selection.iterator(); i.hasNext();)
		{
			Object obj = i.next();

			if (obj instanceof ProjectProxy)
			{
				ProjectProxy projectProxy = (ProjectProxy) obj;
				if (!projectProxy.isOpen())
				{
					setEnabled(true);
					return;
				}
			}
		}
		
		setEnabled(false);
	}
	
}

/*
 * Base page for the reporting wizards that binds workbench help to its content: when a page sets
 * its control, the owning wizard is checked, and if it is an R2AWizard with a non-null, non-empty
 * context id, that id is passed to setHelp. Pages in other wizards get no help binding.
 */
package com.ibm.r2a.internal.reporting.ui.pages;

import com.ibm.r2a.internal.reporting.ui.wizards.R2AWizard;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;

public abstract class R2AWizardPage extends WizardPage implements IHelpContextProvider 
{

	public R2AWizardPage(String pageName) 
	{
		super(pageName);
	}

	public R2AWizardPage(String pageName, String title, ImageDescriptor titleImage)
	{
		super(pageName, title, titleImage);
	}
	
	protected void setControl(Control newControl)
	{
		// The control is stored before the lookup, so the page keeps it even when no help id
		// applies.
		super.setControl(newControl);
		
		//set help context of wizard if applicable
		IWizard wizard = getWizard();
		
		if(wizard instanceof R2AWizard)
		{
			String contextId = ((R2AWizard) wizard).getContextId();
			
			if(contextId != null && contextId.length() != 0)
			{
				setHelp(newControl, contextId);
			}
		}
	}
	
	/**
	 * Sets the help of the control
	 */
	public void setHelp(Control control, String contextId)
	{
		PlatformUI.getWorkbench().getHelpSystem().setHelp(control, contextId);
	}
}

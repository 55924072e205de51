package com.ibm.r2a.internal.reporting.ui.pages;

import org.eclipse.swt.widgets.Control;

/**
 * Interface that declares the method to set the help context id of a wizard page
 */
public interface IHelpContextProvider 
{
	/**
	 * Sets the context help id
	 * @param control
	 * @param contextId
	 */
	public void setHelp(Control control, String contextId);
}

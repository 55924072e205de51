package com.ibm.r2a.internal.reporting.ui.pages;

import com.ibm.r2a.internal.refactoring.utils.CoreRuntimeUtils;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Wizard Page that has a status line
 * 
 */
public abstract class StatusWizardPage extends R2AWizardPage
{		
	/**
	 * Status Wizard Page
	 */
	public StatusWizardPage(String pageName) 
	{
		super(pageName);
	}
	
	/**
	 * Status Wizard Page with more info
	 */
	public StatusWizardPage(String pageName, String title, ImageDescriptor titleImage)
	{
		super(pageName, title, titleImage);
	}
	
	/**
	 * Here derived classes should have the logic of checking the page
	 * Note that you should not call from here setMessage or setErrorMessage as validatePage will 
	 * do it for you, just return the status
	 */
	protected abstract IStatus[] analysePage();
	
	/**
	 * Method that performs page analysis
	 * @return true 	if the most severe status is below error
	 * @return false 	if there is an error
	 */
	public boolean validatePage()
	{
		return validatePage(true);
	}
	
	/**
	 * Method that performs page analysis
	 * @return true 	if the most severe status is below error
	 * @return false 	if there is an error
	 */
	public boolean validatePage(boolean initialCheck)
	{
		return validatePage(initialCheck, IStatus.ERROR);
	}
	
	/**
	 * Method that performs page analysis
	 * @param initialCheck if true, only the page description is shown instead of the status message
	 * @param severityLimit the severity from which the page is considered invalid
	 * @return true 	if the most severe status is below severityLimit
	 * @return false 	otherwise
	 */
	public boolean validatePage(boolean initialCheck, int severityLimit)
	{
		// Old messages are cleared first so a status from an earlier pass never stays visible.
		setErrorMessage(null);
		setMessage(null);

		IStatus status = CoreRuntimeUtils.findMostSevere(analysePage());
		
		// With initialCheck true, messages are never shown, only the description, but the return
		// value still follows the severity.
		if (!initialCheck &&  status.getSeverity() >= IStatus.ERROR)
		{
			// Error message
			setErrorMessage(status.getMessage());
		}
		else if (!initialCheck && status.getSeverity() > IStatus.OK)
		{
			// Information or warning message
			setMessage(status.getMessage(), status.getSeverity());
		}
		else
		{
			setMessage(getDescription());
		}
		
		// With the default limit of ERROR, warnings still count as valid; a lower limit, such as
		// WARNING, makes them invalid too.
		if (status.getSeverity() >= severityLimit)
		{
			return false;
		}		
		
		return true;
	}
}

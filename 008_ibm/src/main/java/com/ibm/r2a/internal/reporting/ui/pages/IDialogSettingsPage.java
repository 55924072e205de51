package com.ibm.r2a.internal.reporting.ui.pages;

/**
 * Wizard page implementing that implements handling of dialog settings.
 * 
 */
public interface IDialogSettingsPage 
{
     /**
		 * Stores the dialog settings from this page.
		 */
    public void storeDialogSettings();
    
	/**
	 * Reads and applies the dialog settings to this page.
	 */
	public void readDialogSettings();
    
}

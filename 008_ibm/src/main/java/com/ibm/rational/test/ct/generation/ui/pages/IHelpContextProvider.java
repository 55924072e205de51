package com.ibm.rational.test.ct.generation.ui.pages;

import org.eclipse.swt.widgets.Control;

/**
 * This interface should be implemented by all the wizard pages that would 
 * like to set their own context help id
 */
public interface IHelpContextProvider {
	
	/**
	 * Attaches the given help context id to the parent control.
	 */
	public void setHelp(Control parent, String id);
	
}

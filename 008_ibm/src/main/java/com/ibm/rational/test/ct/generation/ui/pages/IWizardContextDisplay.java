package com.ibm.rational.test.ct.generation.ui.pages;

/**
 * This interface should be implemented by all the wizards that would like to
 * centralize behavior building. Once the wizard is initialized (all the pages
 * are created), the wizard's behavior is readyToDisplay().
 */
public interface IWizardContextDisplay {

	/**
	 * Notifies that the wizard is ready to display its behavior.
	 */
	void readyToDisplay();

}

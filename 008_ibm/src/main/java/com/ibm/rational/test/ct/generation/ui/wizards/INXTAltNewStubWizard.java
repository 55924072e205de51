package com.ibm.rational.test.ct.generation.ui.wizards;

/**
 * <p>
 * Interface for a stub creation wizard that accepts data
 * </p>
 *
 */
public interface INXTAltNewStubWizard extends INXTNewStubWizard
{
	/**
	 * Passes some data to the wizard
	 *
	 * @param obj parameters of the wizard, dépends on the factory that calls it
	 */
	public void setData( Object obj);
}

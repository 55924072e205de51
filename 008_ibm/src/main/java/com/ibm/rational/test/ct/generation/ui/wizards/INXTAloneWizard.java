package com.ibm.rational.test.ct.generation.ui.wizards;

/**
 * Implemented by wizards that finish through a test pattern wizard and not on their own.
 */
public interface INXTAloneWizard
{
	/**
	 * Called by a Test pattern wizard when it's performFinish method is called
	 *
	 */
	public boolean patternPerformFinish();
}

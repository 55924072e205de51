package com.ibm.rational.test.ct.generation.ui.wizards;

import java.util.List;

/**
 * <p>
 * Interface for implementing a stub creation wizard
 * </p>
 *
 */
public interface INXTNewStubWizard {
	/**
	 * Returns the stubs produced by the wizard, as a raw List.
	 */
	public List getStubs();
}

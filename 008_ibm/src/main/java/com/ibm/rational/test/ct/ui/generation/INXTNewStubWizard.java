package com.ibm.rational.test.ct.ui.generation;

import java.util.List;

/**
 * Implemented by new stub wizards to expose their stubs.
 */
public interface INXTNewStubWizard {
	
	/**
	 * @return a list of stubs
	 */
	public List getStubs();

}

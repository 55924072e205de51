package com.ibm.rational.test.ct.core.model.data;

import org.eclipse.emf.ecore.EObject;

/**
 * A breakpoint on a data of the test data table; enabled by default.
 */
public interface NXTBreakpoint extends EObject {

	/**
	 * Turning the flag off keeps the breakpoint in the model.
	 */
	boolean isEnabled();
	void setEnabled(boolean enabled);
}

package com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes;

/**
 * One entry of a map, as the workbench-side value classes name it; the runtime's
 * {@link com.ibm.rational.test.ct.execution.runtime.vc.manager.KeyValuePair} does the work.
 */
public class KeyValuePair extends com.ibm.rational.test.ct.execution.runtime.vc.manager.KeyValuePair {

	/**
	 * Adds nothing; both arguments go straight to the runtime class.
	 */
	public KeyValuePair(Object k, Object v) {
		super(k, v);
	}
}

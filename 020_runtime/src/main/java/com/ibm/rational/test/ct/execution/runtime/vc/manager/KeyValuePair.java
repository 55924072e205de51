package com.ibm.rational.test.ct.execution.runtime.vc.manager;

/**
 * The arguments are not stored, and the setters do nothing.
 */
public class KeyValuePair {

	public KeyValuePair(Object k, Object v) {
	}

	/**
	 * Always returns null, whatever key was passed in.
	 */
	public Object getKey() {
		return null;
	}

	public Object getValue() {
		return null;
	}

	public void setKey(Object k) {
	}

	public void setValue(Object v) {
	}

}

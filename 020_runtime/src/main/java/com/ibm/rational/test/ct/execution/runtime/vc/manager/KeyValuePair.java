package com.ibm.rational.test.ct.execution.runtime.vc.manager;

/**
 * One entry of a map, as a key and its value, so that map entries can be converted and compared
 * like other objects.
 */
public class KeyValuePair {

	private Object key;
	private Object value;

	public KeyValuePair() {
	}

	public KeyValuePair(Object k, Object v) {
		key = k;
		value = v;
	}

	public Object getKey() {
		return key;
	}

	public Object getValue() {
		return value;
	}

	public void setKey(Object k) {
		key = k;
	}

	public void setValue(Object v) {
		value = v;
	}

}

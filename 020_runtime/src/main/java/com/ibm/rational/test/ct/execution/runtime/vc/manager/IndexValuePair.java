/*
 * Pairs an int index with an Object value, set once by the only constructor and then only read.
 */
package com.ibm.rational.test.ct.execution.runtime.vc.manager;

public class IndexValuePair {

	private int idx = -1;
	private Object val = null;

	public IndexValuePair(int i, Object v) {
		idx = i;
		val = v;
	}

	public int getIdx() {
		return idx;
	}

	public Object getVal() {
		return val;
	}
}

/*
 * Holds an index that starts at 1, plus a lifeline list that callers fill through the returned
 * live list.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.requests;

import java.util.ArrayList;
import java.util.List;

public class RectangularFragmentHint {

	private int index = 1;

	private final List lifelines = new ArrayList();

	public int getIndex() {
		return index;
	}

	public List getLifelines() {
		return lifelines;
	}

	public void setIndex(int index) {
		this.index = index;
	}
}

package com.ibm.rational.jscrib.core;

/**
 * A text run.
 */
public class DText extends DItem {

	public DText(String text) {
		super(TEXT);
		// The value is this item's own text, not a child.
		setText(text);
	}
}

package com.ibm.rational.jscrib.core;

/**
 * A cell holding one text.
 */
public class DCellText extends DCell {

	public DCellText(String text) {
		super();
		// The text becomes a TEXT child item, not this cell's own text.
		addText(text);
	}
}

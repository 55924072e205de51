package com.ibm.rational.jscrib.core;

/**
 * A title; its text is in its children.
 */
public class DTitle extends DItem {

	/**
	 * A title of the given level (1 is the highest).
	 */
	public DTitle(int level) {
		super("TITLE");
		// Stored as decimal text, e.g. 2 gives "2".
		setAttribute("level", String.valueOf(level));
	}
}

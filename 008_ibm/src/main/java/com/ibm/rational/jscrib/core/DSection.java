package com.ibm.rational.jscrib.core;

/**
 * A section of a document, with a title.
 */
public class DSection extends DItem {

	public DSection(String title) {
		super("SECTION");
		// A null title leaves the attribute unset.
		setAttribute("title", title);
	}
}

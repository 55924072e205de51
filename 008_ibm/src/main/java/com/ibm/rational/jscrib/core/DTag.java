package com.ibm.rational.jscrib.core;

/**
 * An anchor.
 */
public class DTag extends DItem {

	/**
	 * A named place of the document that links can reach.
	 */
	public DTag(String name) {
		super("TAG");
		// Links reach it by this name, alone or as "/document/anchor".
		setAttribute("anchor", name);
	}
}

package com.ibm.rational.jscrib.core;

/**
 * A link; its text is in its children.
 */
public class DLink extends DItem {

	/**
	 * A link to a target: "anchor" in the same document, "/document/anchor" in
	 * another document of the report, or a URL.
	 */
	public DLink(String target) {
		super("LINK");
		// A null target leaves the attribute unset.
		setAttribute("target", target);
	}
}

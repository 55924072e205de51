package com.ibm.rational.jscrib.core;

/**
 * An image, by path.
 */
public class DImage extends DItem {

	public DImage(String path) {
		super("IMAGE");
		// A null path leaves src unset.
		setAttribute("src", path);
	}
}

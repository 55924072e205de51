package com.ibm.rational.jscrib.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The distinct colors of a set of styles.
 */
public class DColorRegistry {

	private final List colors = new ArrayList();

	public void putColor(IDColor color) {
		// contains uses equals, so equal colors from different styles are kept once.
		if (color != null && !colors.contains(color))
			colors.add(color);
	}

	public Iterator iterator() {
		return colors.iterator();
	}
}

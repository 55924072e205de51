package com.ibm.rational.jscrib.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The distinct fonts of a set of styles.
 */
public class DFontRegistry {

	private final List fonts = new ArrayList();

	public void putFont(IDFont font) {
		// contains uses equals, so equal fonts from different styles are kept once.
		if (font != null && !fonts.contains(font))
			fonts.add(font);
	}

	public Iterator iterator() {
		return fonts.iterator();
	}
}

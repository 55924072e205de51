package com.ibm.rational.jscrib.core;

/**
 * A table of rows.
 */
public class DTable extends DItem {

	public DTable() {
		super("TABLE");
	}

	/**
	 * Sets the share of the width of each column (e.g. 0.2 for a fifth).
	 */
	public void setColumnWidth(float[] widths) {
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < widths.length; i++) {
			if (i > 0)
				b.append(' ');
			// Floats print in Java form, e.g. {0.2, 0.8} gives "0.2 0.8".
			b.append(widths[i]);
		}
		setAttribute("widths", b.toString());
	}
}

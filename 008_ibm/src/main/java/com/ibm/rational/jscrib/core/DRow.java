package com.ibm.rational.jscrib.core;

/**
 * A row of cells.
 */
public class DRow extends DItem {

	public DRow() {
		// Cells are its children, in the order added.
		super("ROW");
	}
}

/*
 * A CELL item whose column and row spans are stored as decimal text attributes colspan and
 * rowspan.
 */
package com.ibm.rational.jscrib.core;

/**
 * A cell of a row.
 */
public class DCell extends DItem {

	public DCell() {
		super("CELL");
	}

	public void setColSpan(int columns) {
		setAttribute("colspan", String.valueOf(columns));
	}

	public void setRowSpan(int rows) {
		setAttribute("rowspan", String.valueOf(rows));
	}
}

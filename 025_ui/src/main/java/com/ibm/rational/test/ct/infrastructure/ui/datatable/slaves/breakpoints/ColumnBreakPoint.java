/*
 * Mutable break point tied to a header column and an integer status, both set at construction and
 * changeable through setters.
 */
package com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.breakpoints;

import com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets.HeaderColumn;

public class ColumnBreakPoint implements IBreakPoint {
	HeaderColumn headerColumn;

	/**
	 * Meant to hold IBreakPoint.Status values, but any int is accepted.
	 */
	int status;

	public ColumnBreakPoint(HeaderColumn headerColumn, int status) {
		super();
		this.headerColumn = headerColumn;
		this.status = status;
	}
	public HeaderColumn getHeaderColumn() {
		return headerColumn;
	}
	public void setHeaderColumn(HeaderColumn headerColumn) {
		this.headerColumn = headerColumn;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
}

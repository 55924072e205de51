package com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.breakpoints;

/**
 * Represents a breakpoint in a row
 */
public class RowBreakPoint implements IBreakPoint {

	Object modelObject;

	int status;

	/**
	 * Create a row break point
	 */
	public RowBreakPoint(Object rowObject, int status) {
		super();
		this.modelObject = rowObject;
		this.status = status;
	}

	public Object getRow() {
		return modelObject;
	}

	public void setRow(Object row) {
		this.modelObject = row;
	}

	public int getStatus() {
		return status;
	}

	/**
	 * No range check is made, so callers should pass an IBreakPoint.Status value.
	 */
	public void setStatus(int status) {
		this.status = status;
	}
}

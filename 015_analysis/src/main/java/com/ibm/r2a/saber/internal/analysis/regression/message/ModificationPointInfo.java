package com.ibm.r2a.saber.internal.analysis.regression.message;

/**
 * Represents extra information about modification points.
 */
public class ModificationPointInfo {
	/**
	 * Holds extra details of a modification point: a line number, a field and a class, all kept as
	 * strings and null until set.
	 */
	private String lineNum = null;

	private String field = null;

	private String badClass = null;

	private static final String copyright = "Copyright (c) 2000-2004 Example Vendor. Licensed Program Material. All Rights Reserved.";

	/**
	 * Getter method for badClass.
	 * 
	 * @return String
	 */
	public String getBadClass() {
		return badClass;
	}

	/**
	 * Getter method for field.
	 * 
	 * @return String
	 */
	public String getField() {
		return field;
	}

	/**
	 * Setter method for badClass.
	 * 
	 * @param newValue -
	 *            String
	 */
	public void setBadClass(String newValue) {
		this.badClass = newValue;
	}

	/**
	 * Setter method for field.
	 * 
	 * @param newValue -
	 *            String
	 */
	public void setField(String newValue) {
		this.field = newValue;
	}

	
	/**
	 * @return Returns the lineNum.
	 */
	public String getLineNum() {
		return lineNum;
	}

	
	/**
	 * @param lineNum The lineNum to set.
	 */
	public void setLineNum(String lineNum) {
		this.lineNum = lineNum;
	}

}

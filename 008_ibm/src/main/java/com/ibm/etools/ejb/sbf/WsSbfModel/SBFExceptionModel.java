/*
 * Holds the prefix that the exception class name is built from.
 */
package com.ibm.etools.ejb.sbf.WsSbfModel;

public class SBFExceptionModel {
	
	
	public SBFExceptionModel() {
	}
	
	

	private String exceptionPrefix;


	public String getExceptionPrefix() {
		return exceptionPrefix;
	}
	
	public void setExceptionPrefix(String name) {
		exceptionPrefix = name;
	}
	
	/**
	 * A prefix of Order gives OrderException; an unset (null) prefix gives nullException.
	 */
	public String getExceptionClassName() {
		return getExceptionPrefix() + "Exception";
	}

}

/*
 * Accepts a type name only when it equals the test case type literal; any other name returns
 * false, and a null name throws NullPointerException.
 */
package com.ibm.rational.test.ct.core.facade.test;

import org.eclipse.hyades.ui.extension.ITypeValidator;

public class NXTTypeValidator implements ITypeValidator {
	
	/**
	 * Creates an instance of <code>NXTTypeValidator</code>.
	 */
	public NXTTypeValidator() {
		super();
	}
	
	/**
	 * @see ITypeValidator#isValidType(String)
	 */
	public boolean isValidType(String aTypeName) {
		if (aTypeName.equals("com.ibm.rational.test.ct.testCase")) return true;
		return false;
	}
	
}

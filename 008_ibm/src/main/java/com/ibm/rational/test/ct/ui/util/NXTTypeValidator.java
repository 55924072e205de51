/*
 * Accepts only the single test-case type identifier; every other type string is rejected.
 */
package com.ibm.rational.test.ct.ui.util;

import org.eclipse.hyades.ui.extension.ITypeValidator;

public class NXTTypeValidator implements ITypeValidator{
	
	public boolean isValidType(String type){
		if (type.equals("com.ibm.rational.test.ct.testCase")) return true;
		return false;
	}

}

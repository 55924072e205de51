/*
 * Reads the equivalence class name from a test invocation value, with null passed through, or
 * creates a new value that holds a given name.
 */
package com.ibm.rational.test.ct.core.facade.values;

import com.ibm.rational.test.ct.core.model.data.DataFactory;
import com.ibm.rational.test.ct.core.model.data.NXTTestInvocationValue;

public class TestInvocationValue 
{
	public static String getValue(NXTTestInvocationValue value)
	{
		return value != null ? value.getEquivalenceClassName() : null;
	}
	
	public static NXTTestInvocationValue createTestInvocationValue(String equivalenceClassName)
	{
		NXTTestInvocationValue test = DataFactory.eINSTANCE.createNXTTestInvocationValue();
		test.setEquivalenceClassName(equivalenceClassName);
		
		return test;
	}
}

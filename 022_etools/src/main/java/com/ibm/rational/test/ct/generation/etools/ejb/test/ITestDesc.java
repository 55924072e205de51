/*
 * Adds access to the enterprise bean under test to the generic test description contract.
 */
package com.ibm.rational.test.ct.generation.etools.ejb.test;

import com.ibm.rational.test.ct.generation.test.ITestDescription;

public interface ITestDesc extends ITestDescription {

	public Object getEjbUnderTest(); 
}

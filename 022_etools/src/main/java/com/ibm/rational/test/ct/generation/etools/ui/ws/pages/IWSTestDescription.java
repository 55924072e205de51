/*
 * Extends the test description contract so a nested wizard can also fetch analysed
 * system-under-test data.
 */
package com.ibm.rational.test.ct.generation.etools.ui.ws.pages;

import com.ibm.rational.test.ct.generation.test.ITestDescription;
import com.ibm.rational.test.ct.generation.testpatterns.java.AnalyzeSUT;

public interface IWSTestDescription extends ITestDescription
{
	AnalyzeSUT getAnalyzeSUT();
}

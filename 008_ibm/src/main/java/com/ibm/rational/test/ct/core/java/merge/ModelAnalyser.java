/*
 * Collects the test cases visible from a suite: all of the suite's own test cases, then, walking
 * up the ancestor chain, each ancestor test case whose method name is not yet in the list. Nearer
 * suites win, so a test case redefined lower down hides the inherited one with the same method
 * name.
 */
package com.ibm.rational.test.ct.core.java.merge;

import com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ModelAnalyser
{
	private static boolean match(NXTTestCaseBehavior test, NXTTestCaseBehavior ancestorTest)
	{
		// Compares with equals on method names, so a null method name on the first argument throws
		// NullPointerException.
		if (!test.getMethodName().equals(ancestorTest.getMethodName()))
		   return false;
		return true;
	}

	private static boolean isVisible(NXTTestCaseBehavior test, List values)
	{
		if (null == values)
		  return true;
		Iterator it = values.iterator();
		while (it.hasNext())
		{
		  NXTTestCaseBehavior next_value = (NXTTestCaseBehavior)it.next();
		  if (match(test, next_value))
			return false;
		}
		return true;
	}

	/**
	 * For example, if the suite has test A and its ancestor has A and B, the result is the suite's
	 * A followed by the ancestor's B.
	 */
	public static List getVisibleTestCase(NXTTestSuiteBehavior testsuite)
	{
		List list = new ArrayList();
		Iterator it = testsuite.getTestCaseBehaviors().iterator();
		while (it.hasNext())
		  list.add(it.next());
		NXTTestSuiteBehavior test_suite = testsuite.getAncestor();
		while (test_suite != null)
		{
		  it = test_suite.getTestCaseBehaviors().iterator();
		  while (it.hasNext())
		  {
			NXTTestCaseBehavior next_test = (NXTTestCaseBehavior)it.next();
		    if (isVisible(next_test, list))
		      list.add(next_test);
		  }
		  test_suite = test_suite.getAncestor();
		}
		return list;
	}
}

/*
 * Links test cases in a test profile model to Java methods in their suite's behavior file. A test
 * case's behavior resource stores only a method's simple name. getJavaBehavior resolves the suite
 * behavior file to its compilation unit's main type and matches that name against its methods. The
 * two setters write the name into the test case's behavior, creating the behavior first if it is
 * absent. getTestCase and isBehaviorFor compare those stored names, and suggestTestCaseName
 * derives a display name from a method name.
 */
package com.ibm.rational.test.ct.core.facade.test;

import com.ibm.rational.test.ct.core.ModelException;
import com.ibm.rational.test.ct.core.model.behavior.BehaviorUtils;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior;
import com.ibm.rational.test.ct.infrastructure.java.util.JavaModelHelper;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.hyades.models.common.testprofile.Common_TestprofileFactory;
import org.eclipse.hyades.models.common.testprofile.TPFBehavior;
import org.eclipse.hyades.models.common.testprofile.TPFTestCase;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

public class TestCaseFacade
{
	private static final String TESTCASE_RECOMMENDED_PREFIX = "TestCase";
	private static final String TEST_METHOD_PREFIX = "test";

	public static final String NXT_TEST_CASE_TYPE_LITERAL = "com.ibm.rational.test.ct.testCase";

	public static IMethod getJavaBehavior(TPFTestCase tc) throws JavaModelException, ModelException
	{
		// getTestCaseBehavior dereferences tc.getBehavior(), so it is called only when a behavior
		// exists; otherwise the chain below is skipped and null is returned.
		NXTTestCaseBehavior behavior = tc.getBehavior() != null ? getTestCaseBehavior(tc) : null;
		

		if (behavior != null)
		{
			IFile suiteFile = BehaviorUtils.getJavaBehavior(behavior.getTestSuiteBehavior());
			if (suiteFile != null)
			{
				ICompilationUnit unit = JavaCore.createCompilationUnitFrom(suiteFile);
				if (unit != null)
				{
					IType mainType = JavaModelHelper.getMainType(unit);
					if (mainType != null)
					{
						TPFBehavior tpfbehavior = tc.getBehavior();
						if (tpfbehavior != null)
						{
							// Since only a name is stored, overloaded methods sharing it resolve
							// to whichever one type.getMethods() lists first.
							return convertStringToMethod(mainType, tpfbehavior.getResource());
						}
					}
				}
			}
		}
		
		return null;
	}			
			
	public static NXTTestCaseBehavior getTestCaseBehavior(TPFTestCase testCase) throws ModelException
	{
		// Requires a test case with a non-null behavior; the suite's behavior and the stored
		// method name together select the NXT test case behavior.
		return BehaviorUtils.getTestCaseBehavior(TestSuiteFacade.getTestSuiteBehavior(testCase.getTestSuite()), testCase.getBehavior().getResource());
	}
	
	static void setJavaBehavior(TPFTestCase tc, IMethod m) throws ModelException
	{
		IFile file = (IFile) m.getResource();
		IFile suiteFile = TestSuiteFacade.getJavaBehavior(tc.getTestSuite());

		// ToDo: it would be better if we could check whether the method passed
		//		 belongs to the testsuite behavior instead of checking whether
		//		 the file that contains the method is the same as the testsuite
		//		 behavior
		if (!(file == null || suiteFile == null || !file.equals(suiteFile)))
		{
			// Reached only when the method's file and the suite behavior file both exist and are
			// equal; in every other case ModelException is thrown and the test case is unchanged.
			TPFBehavior behavior = tc.getBehavior();
     		if (behavior == null)
			{
				behavior = Common_TestprofileFactory.eINSTANCE.createTPFBehavior();
				tc.setBehavior(behavior);
			}

			// Parameter types are not recorded, only the element name.
			behavior.setResource(convertMethodToString(m));
		}
		else
			throw new ModelException("The method does not belong to the Test Suite Behavior");
	}

	static void setTestCaseBehavior(TPFTestCase testCase, NXTTestCaseBehavior behavior)
	{
		TPFBehavior tpfbehavior = testCase.getBehavior();
		if (tpfbehavior == null)
		{
			tpfbehavior = Common_TestprofileFactory.eINSTANCE.createTPFBehavior();
			testCase.setBehavior(tpfbehavior);
		}
		
		// Unlike setJavaBehavior, no check is made that the method belongs to the suite behavior
		// file.
		tpfbehavior.setResource(behavior.getMethodName());
	}
	

        private static IMethod convertStringToMethod(IType type, String methodName) throws JavaModelException
        {
  	       	// A null name means the behavior has no resource yet, so there is nothing to resolve.
  	       	if (methodName == null)
        		return null;

	        IMethod[] methods = type.getMethods();
	        for (int i = 0; i < methods.length; i++)
        	{
        		if (methodName.equals(methods[i].getElementName()))
        			return methods[i];
        	}
        	
        	return null;	        
        }
        
        private static String convertMethodToString(IMethod method)
        {
        	return method.getElementName();
        }

	public static boolean isBehaviorFor(TPFTestCase testCase, IMethod method)
	{
		String resource = convertMethodToString(method);		
		TPFBehavior behavior = testCase.getBehavior();
		
		// A null stored resource compares unequal, so a behavior without a resource gives false
		// rather than an exception.
		return (behavior != null && resource.equals(behavior.getResource()));
	}

	public static TPFTestCase getTestCase(TPFTestSuite suite, NXTTestCaseBehavior behavior)
	{
		// Test cases without a behavior are skipped; the first whose stored resource equals the
		// behavior's method name wins, and null means no match.
		for (Iterator itr = suite.getTestCases().iterator(); itr.hasNext();)
		{
			TPFTestCase tc = (TPFTestCase) itr.next();
			TPFBehavior tpfbehavior = tc.getBehavior();
		
			if(tpfbehavior != null && behavior.getMethodName().equals(tpfbehavior.getResource()))
					return tc;
		}
		
		return null;
	}

	public static String suggestTestCaseName(String methodName)
	{
		// For example "testLogin" becomes "TestCaseLogin", "test" becomes "TestCase", and
		// "checkLogin" is returned unchanged.
		if(methodName.startsWith(TEST_METHOD_PREFIX))
			return TESTCASE_RECOMMENDED_PREFIX + methodName.substring(TEST_METHOD_PREFIX.length());
		else
			return methodName;
	}
}

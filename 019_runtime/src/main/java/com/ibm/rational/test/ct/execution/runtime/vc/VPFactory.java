/*
 * Checks an actual object against an expected one. verify hands a non-null actual object to the
 * registered manager inside a valued-element bracket and logs a simple check for a null one. equal
 * runs verify against a stub log and returns the stub's verdict.
 */
package com.ibm.rational.test.ct.execution.runtime.vc;

import com.ibm.rational.test.ct.execution.runtime.NXTLog;
import com.ibm.rational.test.ct.execution.runtime.values.SimpleCheckValue;
import com.ibm.rational.test.ct.execution.runtime.values.Stringizer;
import com.ibm.rational.test.ct.execution.runtime.vc.manager.RegisteredManager;
import com.ibm.rational.test.ct.execution.runtime.vc.util.ValueClassesUtil;

public class VPFactory
{
	
	public VPFactory()
	{
		super();
	}

	public static boolean equal(Object actual, Object expected, String testCaseName)
	{
		NXTLogStub logStub = new NXTLogStub();
		logStub.start();
		
		VPFactory.verify("", actual, expected, testCaseName, logStub, false, "");
		return logStub.isEqual();
	}

	public static void verify(String comments, Object actual, Object expected, String testCaseName, NXTLog logger, boolean negated, String objectString)
	{
		if(logger == null) return;
		if ( actual != null )
		{
			logger.startValuedElement(objectString);		
			try
			{
				IModelElement compareElement = (IModelElement) ValueClassesUtil.persistObjectFromString(testCaseName, logger);

				RegisteredManager.instance().compare(actual, expected, compareElement, logger, negated);
			}
			catch (Throwable t)
			{
				// Any failure, including a bad cast or a compare error, is logged instead of
				// thrown. The finally block still closes the valued element.
				logger.logException(t);
			} finally{
				logger.exitValuedElement();
			}
		} else {
			SimpleCheckValue value = new SimpleCheckValue(Stringizer.asString(actual), Stringizer.asString(expected));
			value.setComments(comments);
			value.setNegated(negated);
			// With a null actual, the check passes only when expected is also null. Both texts
			// come from Stringizer, so a null shows as null.
			value.setPassed((expected == null));
			logger.logValuedElement(objectString, value);
			}
		
	}
}

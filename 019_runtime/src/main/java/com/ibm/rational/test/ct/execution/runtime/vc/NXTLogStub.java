/*
 * A log that writes nothing and tracks a single flag: whether every check logged since start still
 * holds. start sets the flag. Each check value that fails, or that passes when negated, clears it,
 * as does each manual fail, manual error, error or exception. isEqual reads the result. The suite,
 * case, expression and element start and exit calls do nothing. Class lookups go to an
 * NXTClassGetterImplEJB.
 */
package com.ibm.rational.test.ct.execution.runtime.vc;

import com.ibm.rational.test.ct.execution.runtime.NXTClassGetter;
import com.ibm.rational.test.ct.execution.runtime.NXTClassGetterImplEJB;
import com.ibm.rational.test.ct.execution.runtime.NXTLog;
import com.ibm.rational.test.ct.execution.runtime.values.AbstractCheckValue;
import com.ibm.rational.test.ct.execution.runtime.values.AbstractValue;

/**
 * StubLog implementation. Does not log anything; only records whether all
 * checks passed.
 */
public class NXTLogStub implements NXTLog{

	private boolean equal = true;
	private NXTClassGetter classGetter = null;

	public boolean isEqual() {
		return equal;
	}

	public NXTLogStub() {
		super();
		// The flag starts false, so isEqual answers false until start is called; VPFactory.equal
		// calls start before it verifies.
		equal = false;
		classGetter = new NXTClassGetterImplEJB();

	}

	public void start() {
		equal = true;
	}

	public void exit(){}

	public void startTestSuite(String testSuiteName)
	{ }

	public void exitTestSuite()
	{ }

	public void startTestCase(String TestCaseName, String entryPoint)
	{ }

	public void exitTestCase()
	{ }

	public void startEquivalenceClass(String ClassName)
	{ }

	public void exitEquivalenceClass()
	{ }

	public void startIndividualTest()
	{ }

	public void exitIndividualTest()
	{ }

	public void startExpression(String e)
	{}
	
	public void exitExpression()
	{}
	
	public void startValuedElement(String javaExpression)
	{ }

	public void exitValuedElement()
	{ }

	public void startComplexObject(AbstractValue value)
	{ }

	public void exitComplexObject()
	{ }

	public void logValuedElement(String comment, AbstractValue value)
	{ 
		// A check counts against equality when its passed flag agrees with its negated flag.
		// Example: negated false and passed false clears the flag, and so does negated true with
		// passed true. Values that are not checks are ignored. logValue applies the same rule.
		if(value instanceof AbstractCheckValue){
			AbstractCheckValue checkValue = (AbstractCheckValue)value;
			if(!checkValue.isNegated()){
				if(!checkValue.isPassed()){
					equal = false;
				}
			}
			else{
				if(checkValue.isPassed()){
					equal = false;
				}
			}
		}
	}                  

	public void logValue(AbstractValue value)
	{
		if(value instanceof AbstractCheckValue){
			AbstractCheckValue checkValue = (AbstractCheckValue)value;
			if(!checkValue.isNegated()){
				if(!checkValue.isPassed()){
					equal = false;
				}
			}
			else{
				if(checkValue.isPassed()){
					equal = false;
				}
			}
		}
	}

	public void logManualFail(String message)
	{
		equal = false;
	}

	public void logManualError(String message)
	{
		equal = false;
	}

	public void logError(String Message)
	{
		equal = false;
	}

	/**
	 * Records the failure; like the other logs, it does not rethrow, so VPFactory.equal answers
	 * false.
	 */
	public void logException(Throwable t)
	{
		equal = false;
	}

	public NXTClassGetter getClassGetter()
	{		
		return classGetter;
	}
}

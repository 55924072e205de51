package com.ibm.rational.test.ct.core.facade.execution;

import com.ibm.rational.test.ct.core.facade.execution.impl.ExecutionFacadeImpl;

import org.eclipse.hyades.models.common.testprofile.TPFExecutionEvent;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionResult;

/**
 * Instance Facade for all kinds of handling of Execution information, 
 * all methods will be forwarded to an implementation object.
 */
public interface ExecutionFacade
{
	//======================================================================================
	// methods
	//======================================================================================
	public NXTExecutionEventInfo createExecutionEventInfo(TPFExecutionEvent event);

	/**
	 * Built from an execution result rather than an execution event, unlike the other factory
	 * method.
	 */
	public NXTTestSuiteEventInfo createTestSuiteEventInfo(TPFExecutionResult event);

	/**
	 * The predicates below test an event against the EVENT_TYPE_* constants declared in this
	 * interface.
	 */
	public boolean isNXTExecutionEvent(TPFExecutionEvent event);

	public boolean isTestSuiteExecutionEvent(TPFExecutionEvent event);
	
	public boolean isTestCaseExecutionEvent(TPFExecutionEvent event);
	
	public boolean isEquivalenceClassExecutionEvent(TPFExecutionEvent event);
	
	public boolean isIndividualTestExecutionEvent(TPFExecutionEvent event);

	public boolean isExpressionExecutionEvent(TPFExecutionEvent event);
	
	public boolean isValuedElementExecutionEvent(TPFExecutionEvent event);
	
	//======================================================================================
	// event types
	//======================================================================================
	/**
	 * eventType to identify NeXT Test Suite Execution Events.
	 */
	public static final String EVENT_TYPE_TEST_SUITE = "com.ibm.rational.test.ct.ts"; //$NON-NLS-1$
	/**
	 * eventType to identify NeXT Test Case Execution Events.
	 */
	public static final String EVENT_TYPE_TEST_CASE = "com.ibm.rational.test.ct.tc"; //$NON-NLS-1$
	/**
	 * eventType to identify NeXT Equivalence Class Execution Events.
	 */
	public static final String EVENT_TYPE_EQUIVALENCE_CLASS = "com.ibm.rational.test.ct.ec"; //$NON-NLS-1$
	/**
	 * eventType to identify NeXT Individual Test Execution Events.
	 */
	public static final String EVENT_TYPE_INDIVIDUAL_TEST = "com.ibm.rational.test.ct.it"; //$NON-NLS-1$
	/**
	 * eventType to identify NeXT Expression Execution Events.
	 */
	public static final String EVENT_TYPE_EXPRESSION = "com.ibm.rational.test.ct.expr"; //$NON-NLS-1$
	/**
	 * eventType to identify NeXT Valued Element Execution Events.
	 */
	public static final String EVENT_TYPE_VALUED_ELEMENT = "com.ibm.rational.test.ct.ve"; //$NON-NLS-1$
	
	//======================================================================================
	// constants
	//======================================================================================
	/**
	 * Singleton. 
	 */
	public static final ExecutionFacade INSTANCE = new ExecutionFacadeImpl();
}

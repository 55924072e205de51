package com.ibm.rational.test.ct.execution.runtime;

import com.ibm.rational.test.ct.execution.runtime.values.AbstractValue;

//-----------------------------------------------------------------------------
/**
 * This class hierarchy abstract the agent for the reporting
 * mechanism.
 * Instantiated by the CTest runner, this reporter turns the
 * execution steps into events sent to an event writer.
 *
 */
public interface NXTLog {
    void start();
    void exit();

    void startTestSuite(String ownerId);
    void exitTestSuite();

    void startTestCase(String ownerId, String testCaseId);
    void exitTestCase();

    void startEquivalenceClass(String ownerId);
    void exitEquivalenceClass();

    /**
     * start and exit calls come in nested pairs that mirror the execution tree; each exit closes
     * the latest start.
     */
    void startIndividualTest();
    void exitIndividualTest();

    void startExpression(String ownerId);
    void exitExpression();
    
    void startValuedElement(String valuedElementExecutionId);
    void exitValuedElement();
        
    //Complex object are recursive structures
    void startComplexObject(AbstractValue complexObject);
    void exitComplexObject();
    
    /**
     * Logs a value under an explicit owner, with no need for a surrounding startValuedElement.
     */
    void logValuedElement(String ownerId, AbstractValue value);

    void logValue(AbstractValue value);
    void logManualFail(String comments);
    void logManualError(String comments);

    void logError(String theErrorText);
    void logException(Throwable e);
    
    NXTClassGetter getClassGetter();

}

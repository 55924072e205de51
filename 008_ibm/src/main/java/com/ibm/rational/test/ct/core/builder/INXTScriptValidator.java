package com.ibm.rational.test.ct.core.builder;

import com.ibm.rational.test.ct.core.model.behavior.NXTAction;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior;
import com.ibm.rational.test.ct.core.model.data.NXTData;
import com.ibm.rational.test.ct.core.model.data.NXTValuedElement;
import com.ibm.rational.test.ct.core.model.stub.NXTStubFile;
import com.ibm.rational.test.ct.core.model.stub.NXTStubMethod;

/**
 * This is the interface for the external validators of the .java (script)
 * resources.
 */
public interface INXTScriptValidator {

	/**
	 * Validates a single data item.
	 */
	public void validateData (NXTData data);

	/**
	 * Validates a valued element.
	 * 
	 * @param valuedElement
	 *                  The element to validate
	 */
	public void validateValuedElement (NXTValuedElement valuedElement);

	/**
	 * Validates one action of a behavior.
	 */
	public void validateAction (NXTAction action);

	/**
	 * Validates the behavior of a test case.
	 * 
	 * @param testCaseBehavior
	 *                  The behavior to validate
	 */
	public void validateTestCaseBehavior (NXTTestCaseBehavior testCaseBehavior);

	/**
	 * Validates the complete behavior of a test suite.
	 *  
	 */
	public void validateTestSuiteBehavior (NXTTestSuiteBehavior testSuiteBehavior);

	/**
	 * Validates one stub method.
	 */
	public void validateStubMethod (NXTStubMethod stubMethod);

	/**
	 * Validates a whole stub file.
	 */
	public void validateStubFile (NXTStubFile stubFile);

	/**
	 * saveBehavior tells whether the behavior is also saved once its status is updated.
	 */
	public void updateTestSuiteBehaviorValidationStatus (NXTTestSuiteBehavior testSuiteBehavior,
	        boolean saveBehavior);

	/**
	 * errorDetected gives the status to record for the stub file.
	 */
	public void updateStubFileValidationStatus (NXTStubFile stubFile, boolean errorDetected);
	
	/**
	 * Discards an invalid data from the input data.
	 */
	public void discardData (NXTData data);
}

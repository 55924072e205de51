package com.ibm.rational.test.ct.core.facade.execution;

import com.ibm.rational.test.ct.core.facade.execution.impl.ExecutionFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.rational.test.ct.core.facade.execution.ExecutionPackage
 */
public interface ExecutionFactory extends EFactory 
{
	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	ExecutionFactory eINSTANCE = new ExecutionFactoryImpl();


	/**
	 * Returns a new object of class '<em>NXT Valued Element Event Info</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>NXT Valued Element Event Info</em>'.
	 * @generated NOT
	 */
	NXTValuedElementEventInfo createNXTValuedElementEventInfo();

	/**
	 * Returns a new object of class '<em>NXT Expression Event Info</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>NXT Expression Event Info</em>'.
	 * @generated NOT
	 */
	NXTExpressionEventInfo createNXTExpressionEventInfo();

	/**
	 * Returns a new object of class '<em>NXT Individual Test Event Info</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>NXT Individual Test Event Info</em>'.
	 * @generated NOT
	 */
	NXTIndividualTestEventInfo createNXTIndividualTestEventInfo();

	/**
	 * Returns a new object of class '<em>NXT Equivalence Class Event Info</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>NXT Equivalence Class Event Info</em>'.
	 * @generated NOT
	 */
	NXTEquivalenceClassEventInfo createNXTEquivalenceClassEventInfo();

	/**
	 * Returns a new object of class '<em>NXT Test Case Event Info</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>NXT Test Case Event Info</em>'.
	 * @generated NOT
	 */
	NXTTestCaseEventInfo createNXTTestCaseEventInfo();

	/**
	 * Returns a new object of class '<em>NXT Test Suite Event Info</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>NXT Test Suite Event Info</em>'.
	 * @generated NOT
	 */
	NXTTestSuiteEventInfo createNXTTestSuiteEventInfo();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	ExecutionPackage getExecutionPackage();

} //ExecutionFactory

package com.ibm.rational.test.ct.core.model.behavior;

import com.ibm.rational.test.ct.core.model.behavior.impl.BehaviorFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc --> The <b>Factory</b> for the model. It provides a create
 * method for each non-abstract class of the model. <!-- end-user-doc -->
 * @generated
 */
public interface BehaviorFactory extends EFactory {

	BehaviorFactory eINSTANCE = new BehaviorFactoryImpl();


	/**
	 * Returns a new object of class '<em>Test Suite Behavior</em>'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return a new object of class '<em>Test Suite Behavior</em>'.
	 * @generated
	 */
	NXTTestSuiteBehavior createNXTTestSuiteBehavior();

	/**
	 * Returns a new object of class '<em>Test Case Behavior</em>'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return a new object of class '<em>Test Case Behavior</em>'.
	 * @generated
	 */
	NXTTestCaseBehavior createNXTTestCaseBehavior();

	/**
	 * Returns a new object of class '<em>Equivalence Class</em>'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return a new object of class '<em>Equivalence Class</em>'.
	 * @generated
	 */
	NXTEquivalenceClass createNXTEquivalenceClass();

	/**
	 * Returns a new object of class '<em>Block</em>'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return a new object of class '<em>Block</em>'.
	 * @generated
	 */
	NXTBlock createNXTBlock();

	/**
	 * Returns a new object of class '<em>Expression</em>'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return a new object of class '<em>Expression</em>'.
	 * @generated
	 */
	NXTExpression createNXTExpression();

	/**
	 * Returns a new object of class '<em>Expected Exception</em>'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return a new object of class '<em>Expected Exception</em>'.
	 * @generated
	 */
	NXTExpectedException createNXTExpectedException();

	/**
	 * Returns a new object of class '<em>Position</em>'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return a new object of class '<em>Position</em>'.
	 * @generated
	 */
	NXTPosition createNXTPosition();

	/**
	 * Returns a new object of class '<em>Expandable</em>'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return a new object of class '<em>Expandable</em>'.
	 * @generated
	 */
	NXTExpandable createNXTExpandable();

	/**
	 * Returns a new object of class '<em>Timer Initialization Point</em>'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return a new object of class '<em>Timer Initialization Point</em>'.
	 * @generated
	 */
	NXTTimerInitializationPoint createNXTTimerInitializationPoint();

	/**
	 * Returns a new object of class '<em>Timer Verification Point</em>'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return a new object of class '<em>Timer Verification Point</em>'.
	 * @generated
	 */
	NXTTimerVerificationPoint createNXTTimerVerificationPoint();

	/**
	 * Returns a new object of class '<em>Initialization Point</em>'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return a new object of class '<em>Initialization Point</em>'.
	 * @generated
	 */
	NXTInitializationPoint createNXTInitializationPoint();

	/**
	 * Returns a new object of class '<em>Verification Point</em>'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return a new object of class '<em>Verification Point</em>'.
	 * @generated
	 */
	NXTVerificationPoint createNXTVerificationPoint();

	/**
	 * Returns a new object of class '<em>Argument</em>'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return a new object of class '<em>Argument</em>'.
	 * @generated
	 */
	NXTArgument createNXTArgument();

	/**
	 * Returns a new object of class '<em>Exception</em>'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return a new object of class '<em>Exception</em>'.
	 * @generated
	 */
	NXTException createNXTException();

	/**
	 * Returns a new object of class '<em>Method</em>'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return a new object of class '<em>Method</em>'.
	 * @generated
	 */
	NXTMethod createNXTMethod();

	/**
	 * Returns a new object of class '<em>Test Invocation</em>'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return a new object of class '<em>Test Invocation</em>'.
	 * @generated
	 */
	NXTTestInvocation createNXTTestInvocation();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	BehaviorPackage getBehaviorPackage();

} //BehaviorFactory

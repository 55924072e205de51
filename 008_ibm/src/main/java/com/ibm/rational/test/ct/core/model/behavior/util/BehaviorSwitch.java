package com.ibm.rational.test.ct.core.model.behavior.util;

import com.ibm.rational.test.ct.core.model.behavior.BehaviorPackage;
import com.ibm.rational.test.ct.core.model.behavior.NXTAction;
import com.ibm.rational.test.ct.core.model.behavior.NXTArgument;
import com.ibm.rational.test.ct.core.model.behavior.NXTBlock;
import com.ibm.rational.test.ct.core.model.behavior.NXTDefinitionElement;
import com.ibm.rational.test.ct.core.model.behavior.NXTEquivalenceClass;
import com.ibm.rational.test.ct.core.model.behavior.NXTException;
import com.ibm.rational.test.ct.core.model.behavior.NXTExpandable;
import com.ibm.rational.test.ct.core.model.behavior.NXTExpectedException;
import com.ibm.rational.test.ct.core.model.behavior.NXTExpression;
import com.ibm.rational.test.ct.core.model.behavior.NXTInitializationPoint;
import com.ibm.rational.test.ct.core.model.behavior.NXTMethod;
import com.ibm.rational.test.ct.core.model.behavior.NXTPosition;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestInvocation;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior;
import com.ibm.rational.test.ct.core.model.behavior.NXTTimerInitializationPoint;
import com.ibm.rational.test.ct.core.model.behavior.NXTTimerVerificationPoint;
import com.ibm.rational.test.ct.core.model.behavior.NXTVerificationPoint;
import com.ibm.rational.test.ct.core.model.data.NXTDataColumn;
import com.ibm.rational.test.ct.core.model.data.NXTValuedElement;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Switch</b> for the model's inheritance hierarchy. It supports the
 * call {@link #doSwitch(EObject) doSwitch(object)} to invoke the <code>caseXXX</code>
 * method for each class of the model, starting with the actual class of the
 * object and proceeding up the inheritance hierarchy until a non-null result
 * is returned, which is the result of the switch. <!-- end-user-doc -->
 * @see com.ibm.rational.test.ct.core.model.behavior.BehaviorPackage
 * @generated
 */
public class BehaviorSwitch {

	/**
	 * The cached model package <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected static BehaviorPackage modelPackage;

	/**
	 * Creates an instance of the switch. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 */
	public BehaviorSwitch() {
		if (modelPackage == null) {
			modelPackage = BehaviorPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that
	 * result. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code>
	 *         call.
	 * @generated
	 */
	public Object doSwitch(EObject theEObject) {
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one
	 * returns a non null result; it yields that result. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code>
	 *         call.
	 * @generated
	 */
	protected Object doSwitch(EClass theEClass, EObject theEObject) {
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else {
			List eSuperTypes = theEClass.getESuperTypes();
			return
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch((EClass)eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one
	 * returns a non null result; it yields that result. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code>
	 *         call.
	 * @generated
	 */
	protected Object doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
		case BehaviorPackage.NXT_TEST_SUITE_BEHAVIOR: {
			NXTTestSuiteBehavior nxtTestSuiteBehavior = (NXTTestSuiteBehavior)theEObject;
			Object result = caseNXTTestSuiteBehavior(nxtTestSuiteBehavior);
			if (result == null) result = caseNXTDefinitionElement(nxtTestSuiteBehavior);
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		case BehaviorPackage.NXT_TEST_CASE_BEHAVIOR: {
			NXTTestCaseBehavior nxtTestCaseBehavior = (NXTTestCaseBehavior)theEObject;
			Object result = caseNXTTestCaseBehavior(nxtTestCaseBehavior);
			if (result == null) result = caseNXTDefinitionElement(nxtTestCaseBehavior);
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		case BehaviorPackage.NXT_EQUIVALENCE_CLASS: {
			NXTEquivalenceClass nxtEquivalenceClass = (NXTEquivalenceClass)theEObject;
			Object result = caseNXTEquivalenceClass(nxtEquivalenceClass);
			if (result == null) result = caseNXTDataColumn(nxtEquivalenceClass);
			if (result == null) result = caseNXTDefinitionElement(nxtEquivalenceClass);
			if (result == null) result = caseNXTExpandable(nxtEquivalenceClass);
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		case BehaviorPackage.NXT_BLOCK: {
			NXTBlock nxtBlock = (NXTBlock)theEObject;
			Object result = caseNXTBlock(nxtBlock);
			if (result == null) result = caseNXTDefinitionElement(nxtBlock);
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		case BehaviorPackage.NXT_ACTION: {
			NXTAction nxtAction = (NXTAction)theEObject;
			Object result = caseNXTAction(nxtAction);
			if (result == null) result = caseNXTDefinitionElement(nxtAction);
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		case BehaviorPackage.NXT_TIMER_INITIALIZATION_POINT: {
			NXTTimerInitializationPoint nxtTimerInitializationPoint = (NXTTimerInitializationPoint)theEObject;
			Object result = caseNXTTimerInitializationPoint(nxtTimerInitializationPoint);
			if (result == null) result = caseNXTAction(nxtTimerInitializationPoint);
			if (result == null) result = caseNXTDefinitionElement(nxtTimerInitializationPoint);
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT: {
			NXTTimerVerificationPoint nxtTimerVerificationPoint = (NXTTimerVerificationPoint)theEObject;
			Object result = caseNXTTimerVerificationPoint(nxtTimerVerificationPoint);
			if (result == null) result = caseNXTAction(nxtTimerVerificationPoint);
			if (result == null) result = caseNXTExpandable(nxtTimerVerificationPoint);
			if (result == null) result = caseNXTValuedElement(nxtTimerVerificationPoint);
			if (result == null) result = caseNXTDefinitionElement(nxtTimerVerificationPoint);
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		case BehaviorPackage.NXT_INITIALIZATION_POINT: {
			NXTInitializationPoint nxtInitializationPoint = (NXTInitializationPoint)theEObject;
			Object result = caseNXTInitializationPoint(nxtInitializationPoint);
			if (result == null) result = caseNXTAction(nxtInitializationPoint);
			if (result == null) result = caseNXTExpandable(nxtInitializationPoint);
			if (result == null) result = caseNXTValuedElement(nxtInitializationPoint);
			if (result == null) result = caseNXTDefinitionElement(nxtInitializationPoint);
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		case BehaviorPackage.NXT_VERIFICATION_POINT: {
			NXTVerificationPoint nxtVerificationPoint = (NXTVerificationPoint)theEObject;
			Object result = caseNXTVerificationPoint(nxtVerificationPoint);
			if (result == null) result = caseNXTAction(nxtVerificationPoint);
			if (result == null) result = caseNXTExpandable(nxtVerificationPoint);
			if (result == null) result = caseNXTValuedElement(nxtVerificationPoint);
			if (result == null) result = caseNXTDefinitionElement(nxtVerificationPoint);
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		case BehaviorPackage.NXT_ARGUMENT: {
			NXTArgument nxtArgument = (NXTArgument)theEObject;
			Object result = caseNXTArgument(nxtArgument);
			if (result == null) result = caseNXTValuedElement(nxtArgument);
			if (result == null) result = caseNXTExpandable(nxtArgument);
			if (result == null) result = caseNXTDefinitionElement(nxtArgument);
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		case BehaviorPackage.NXT_EXCEPTION: {
			NXTException nxtException = (NXTException)theEObject;
			Object result = caseNXTException(nxtException);
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		case BehaviorPackage.NXT_METHOD: {
			NXTMethod nxtMethod = (NXTMethod)theEObject;
			Object result = caseNXTMethod(nxtMethod);
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		case BehaviorPackage.NXT_DEFINITION_ELEMENT: {
			NXTDefinitionElement nxtDefinitionElement = (NXTDefinitionElement)theEObject;
			Object result = caseNXTDefinitionElement(nxtDefinitionElement);
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		case BehaviorPackage.NXT_TEST_INVOCATION: {
			NXTTestInvocation nxtTestInvocation = (NXTTestInvocation)theEObject;
			Object result = caseNXTTestInvocation(nxtTestInvocation);
			if (result == null) result = caseNXTAction(nxtTestInvocation);
			if (result == null) result = caseNXTValuedElement(nxtTestInvocation);
			if (result == null) result = caseNXTDefinitionElement(nxtTestInvocation);
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		case BehaviorPackage.NXT_EXPRESSION: {
			NXTExpression nxtExpression = (NXTExpression)theEObject;
			Object result = caseNXTExpression(nxtExpression);
			if (result == null) result = caseNXTAction(nxtExpression);
			if (result == null) result = caseNXTExpandable(nxtExpression);
			if (result == null) result = caseNXTDefinitionElement(nxtExpression);
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		case BehaviorPackage.NXT_EXPECTED_EXCEPTION: {
			NXTExpectedException nxtExpectedException = (NXTExpectedException)theEObject;
			Object result = caseNXTExpectedException(nxtExpectedException);
			if (result == null) result = caseNXTValuedElement(nxtExpectedException);
			if (result == null) result = caseNXTDefinitionElement(nxtExpectedException);
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		case BehaviorPackage.NXT_POSITION: {
			NXTPosition nxtPosition = (NXTPosition)theEObject;
			Object result = caseNXTPosition(nxtPosition);
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		case BehaviorPackage.NXT_EXPANDABLE: {
			NXTExpandable nxtExpandable = (NXTExpandable)theEObject;
			Object result = caseNXTExpandable(nxtExpandable);
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		default:
			return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior
	 * <em>NXT Test Suite Behavior</em>}'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch, but this is the last case anyway. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         {@link com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior
	 *         <em>NXT Test Suite Behavior</em>}'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseNXTTestSuiteBehavior(NXTTestSuiteBehavior object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior
	 * <em>NXT Test Case Behavior</em>}'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch, but this is the last case anyway. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         {@link com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior
	 *         <em>NXT Test Case Behavior</em>}'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseNXTTestCaseBehavior(NXTTestCaseBehavior object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link com.ibm.rational.test.ct.core.model.behavior.NXTEquivalenceClass
	 * <em>NXT Equivalence Class</em>}'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch, but this is the last case anyway. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         {@link com.ibm.rational.test.ct.core.model.behavior.NXTEquivalenceClass
	 *         <em>NXT Equivalence Class</em>}'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseNXTEquivalenceClass(NXTEquivalenceClass object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of ' {@link com.ibm.rational.test.ct.core.model.behavior.NXTBlock <em>NXT Block</em>}'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch, but this is the last case
	 * anyway. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of ' {@link
	 *         com.ibm.rational.test.ct.core.model.behavior.NXTBlock
	 *         <em>NXT Block</em>}'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseNXTBlock(NXTBlock object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of ' {@link com.ibm.rational.test.ct.core.model.behavior.NXTAction
	 * <em>NXT Action</em>}'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch, but
	 * this is the last case anyway. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of ' {@link
	 *         com.ibm.rational.test.ct.core.model.behavior.NXTAction
	 *         <em>NXT Action</em>}'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseNXTAction(NXTAction object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link com.ibm.rational.test.ct.core.model.behavior.NXTTimerInitializationPoint
	 * <em>NXT Timer Initialization Point</em>}'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch, but this is the last case anyway. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         {@link com.ibm.rational.test.ct.core.model.behavior.NXTTimerInitializationPoint
	 *         <em>NXT Timer Initialization Point</em>}'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseNXTTimerInitializationPoint(NXTTimerInitializationPoint object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link com.ibm.rational.test.ct.core.model.behavior.NXTTimerVerificationPoint
	 * <em>NXT Timer Verification Point</em>}'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch, but this is the last case anyway. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         {@link com.ibm.rational.test.ct.core.model.behavior.NXTTimerVerificationPoint
	 *         <em>NXT Timer Verification Point</em>}'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseNXTTimerVerificationPoint(NXTTimerVerificationPoint object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link com.ibm.rational.test.ct.core.model.behavior.NXTInitializationPoint
	 * <em>NXT Initialization Point</em>}'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch, but this is the last case anyway. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         {@link com.ibm.rational.test.ct.core.model.behavior.NXTInitializationPoint
	 *         <em>NXT Initialization Point</em>}'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseNXTInitializationPoint(NXTInitializationPoint object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link com.ibm.rational.test.ct.core.model.behavior.NXTVerificationPoint
	 * <em>NXT Verification Point</em>}'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch, but this is the last case anyway. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         {@link com.ibm.rational.test.ct.core.model.behavior.NXTVerificationPoint
	 *         <em>NXT Verification Point</em>}'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseNXTVerificationPoint(NXTVerificationPoint object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of ' {@link com.ibm.rational.test.ct.core.model.behavior.NXTArgument
	 * <em>NXT Argument</em>}'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch, but
	 * this is the last case anyway. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of ' {@link
	 *         com.ibm.rational.test.ct.core.model.behavior.NXTArgument
	 *         <em>NXT Argument</em>}'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseNXTArgument(NXTArgument object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of ' {@link com.ibm.rational.test.ct.core.model.behavior.NXTException
	 * <em>NXT Exception</em>}'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch, but
	 * this is the last case anyway. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of ' {@link
	 *         com.ibm.rational.test.ct.core.model.behavior.NXTException
	 *         <em>NXT Exception</em>}'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseNXTException(NXTException object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of ' {@link com.ibm.rational.test.ct.core.model.behavior.NXTMethod
	 * <em>NXT Method</em>}'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch, but
	 * this is the last case anyway. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of ' {@link
	 *         com.ibm.rational.test.ct.core.model.behavior.NXTMethod
	 *         <em>NXT Method</em>}'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseNXTMethod(NXTMethod object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link com.ibm.rational.test.ct.core.model.behavior.NXTDefinitionElement
	 * <em>NXT Definition Element</em>}'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch, but this is the last case anyway. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         {@link com.ibm.rational.test.ct.core.model.behavior.NXTDefinitionElement
	 *         <em>NXT Definition Element</em>}'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseNXTDefinitionElement(NXTDefinitionElement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link com.ibm.rational.test.ct.core.model.behavior.NXTTestInvocation
	 * <em>NXT Test Invocation</em>}'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch, but this is the last case anyway. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         {@link com.ibm.rational.test.ct.core.model.behavior.NXTTestInvocation
	 *         <em>NXT Test Invocation</em>}'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseNXTTestInvocation(NXTTestInvocation object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of ' {@link com.ibm.rational.test.ct.core.model.behavior.NXTExpression
	 * <em>NXT Expression</em>}'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch, but
	 * this is the last case anyway. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of ' {@link
	 *         com.ibm.rational.test.ct.core.model.behavior.NXTExpression
	 *         <em>NXT Expression</em>}'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseNXTExpression(NXTExpression object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link com.ibm.rational.test.ct.core.model.behavior.NXTExpectedException
	 * <em>NXT Expected Exception</em>}'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch, but this is the last case anyway. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         {@link com.ibm.rational.test.ct.core.model.behavior.NXTExpectedException
	 *         <em>NXT Expected Exception</em>}'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseNXTExpectedException(NXTExpectedException object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of ' {@link com.ibm.rational.test.ct.core.model.behavior.NXTPosition <em>NXT Position</em>}'. <!--
	 * begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch, but this is the last case
	 * anyway. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of ' {@link
	 *         com.ibm.rational.test.ct.core.model.behavior.NXTPosition
	 *         <em>NXT Position</em>}'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseNXTPosition(NXTPosition object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link com.ibm.rational.test.ct.core.model.behavior.NXTExpandable
	 * <em>NXT Expandable</em>}'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch, but
	 * this is the last case anyway. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         {@link com.ibm.rational.test.ct.core.model.behavior.NXTExpandable
	 *         <em>NXT Expandable</em>}'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseNXTExpandable(NXTExpandable object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of ' {@link com.ibm.rational.test.ct.core.model.data.NXTDataColumn <em>NXT Data Column</em>}'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch, but this is the last case
	 * anyway. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of ' {@link
	 *         com.ibm.rational.test.ct.core.model.data.NXTDataColumn
	 *         <em>NXT Data Column</em>}'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseNXTDataColumn(NXTDataColumn object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link com.ibm.rational.test.ct.core.model.data.NXTValuedElement
	 * <em>NXT Valued Element</em>}'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch, but this is the last case anyway. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         {@link com.ibm.rational.test.ct.core.model.data.NXTValuedElement
	 *         <em>NXT Valued Element</em>}'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseNXTValuedElement(NXTValuedElement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link org.eclipse.emf.ecore.EObject <em>EObject</em>}'. <!--
	 * begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         {@link org.eclipse.emf.ecore.EObject <em>EObject</em>}'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object defaultCase(EObject object) {
		return null;
	}

}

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

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Adapter Factory</b> for the model. It provides an adapter
 * <code>createXXX</code> method for each class of the model. <!--
 * end-user-doc -->
 * @see com.ibm.rational.test.ct.core.model.behavior.BehaviorPackage
 * @generated
 */
public class BehaviorAdapterFactory extends AdapterFactoryImpl {

	/**
	 * The cached model package. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected static BehaviorPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 */
	public BehaviorAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = BehaviorPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * <!-- begin-user-doc --> This implementation returns <code>true</code> if
	 * the object is either the model's package or is an instance object of the
	 * model. <!-- end-user-doc -->
	 * @return whether this factory is applicable for the type of the object.
	 * @generated
	 */
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected BehaviorSwitch modelSwitch = new BehaviorSwitch() {

		public Object caseNXTTestSuiteBehavior(NXTTestSuiteBehavior object) {
			return createNXTTestSuiteBehaviorAdapter();
		}

		public Object caseNXTTestCaseBehavior(NXTTestCaseBehavior object) {
			return createNXTTestCaseBehaviorAdapter();
		}

		public Object caseNXTEquivalenceClass(NXTEquivalenceClass object) {
			return createNXTEquivalenceClassAdapter();
		}

		public Object caseNXTBlock(NXTBlock object) {
			return createNXTBlockAdapter();
		}

		public Object caseNXTAction(NXTAction object) {
			return createNXTActionAdapter();
		}

		public Object caseNXTTimerInitializationPoint(NXTTimerInitializationPoint object) {
			return createNXTTimerInitializationPointAdapter();
		}

		public Object caseNXTTimerVerificationPoint(NXTTimerVerificationPoint object) {
			return createNXTTimerVerificationPointAdapter();
		}

		public Object caseNXTInitializationPoint(NXTInitializationPoint object) {
			return createNXTInitializationPointAdapter();
		}

		public Object caseNXTVerificationPoint(NXTVerificationPoint object) {
			return createNXTVerificationPointAdapter();
		}

		public Object caseNXTArgument(NXTArgument object) {
			return createNXTArgumentAdapter();
		}

		public Object caseNXTException(NXTException object) {
			return createNXTExceptionAdapter();
		}

		public Object caseNXTMethod(NXTMethod object) {
			return createNXTMethodAdapter();
		}

		public Object caseNXTDefinitionElement(NXTDefinitionElement object) {
			return createNXTDefinitionElementAdapter();
		}

		public Object caseNXTTestInvocation(NXTTestInvocation object) {
			return createNXTTestInvocationAdapter();
		}

		public Object caseNXTExpression(NXTExpression object) {
			return createNXTExpressionAdapter();
		}

		public Object caseNXTExpectedException(NXTExpectedException object) {
			return createNXTExpectedExceptionAdapter();
		}

		public Object caseNXTPosition(NXTPosition object) {
			return createNXTPositionAdapter();
		}

		public Object caseNXTExpandable(NXTExpandable object) {
			return createNXTExpandableAdapter();
		}

		public Object caseNXTDataColumn(NXTDataColumn object) {
			return createNXTDataColumnAdapter();
		}

		public Object caseNXTValuedElement(NXTValuedElement object) {
			return createNXTValuedElementAdapter();
		}

		public Object defaultCase(EObject object) {
			return createEObjectAdapter();
		}
	};

	/**
	 * Creates an adapter for the <code>target</code>. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 * @generated
	 */
	public Adapter createAdapter(Notifier target) {
		return (Adapter)modelSwitch.doSwitch((EObject)target);
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior
	 * <em>NXT Test Suite Behavior</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior
	 * @generated
	 */
	public Adapter createNXTTestSuiteBehaviorAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior
	 * <em>NXT Test Case Behavior</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior
	 * @generated
	 */
	public Adapter createNXTTestCaseBehaviorAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.rational.test.ct.core.model.behavior.NXTEquivalenceClass
	 * <em>NXT Equivalence Class</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTEquivalenceClass
	 * @generated
	 */
	public Adapter createNXTEquivalenceClassAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class ' {@link com.ibm.rational.test.ct.core.model.behavior.NXTBlock <em>NXT Block</em>}'. <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore
	 * cases; it's useful to ignore a case when inheritance will catch all the
	 * cases anyway. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTBlock
	 * @generated
	 */
	public Adapter createNXTBlockAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class ' {@link com.ibm.rational.test.ct.core.model.behavior.NXTAction <em>NXT Action</em>}'. <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore
	 * cases; it's useful to ignore a case when inheritance will catch all the
	 * cases anyway. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTAction
	 * @generated
	 */
	public Adapter createNXTActionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.rational.test.ct.core.model.behavior.NXTExpression <em>
	 * NXT Expression</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTExpression
	 * @generated
	 */
	public Adapter createNXTExpressionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.rational.test.ct.core.model.behavior.NXTExpectedException
	 * <em>NXT Expected Exception</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTExpectedException
	 * @generated
	 */
	public Adapter createNXTExpectedExceptionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.rational.test.ct.core.model.behavior.NXTPosition
	 * <em>NXT Position</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTPosition
	 * @generated
	 */
	public Adapter createNXTPositionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.rational.test.ct.core.model.behavior.NXTExpandable
	 * <em>NXT Expandable</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTExpandable
	 * @generated
	 */
	public Adapter createNXTExpandableAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.rational.test.ct.core.model.data.NXTDataColumn
	 * <em>NXT Data Column</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.test.ct.core.model.data.NXTDataColumn
	 * @generated
	 */
	public Adapter createNXTDataColumnAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.rational.test.ct.core.model.behavior.NXTTimerInitializationPoint <em>NXT Timer Initialization Point</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when
	 * inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTTimerInitializationPoint
	 * @generated
	 */
	public Adapter createNXTTimerInitializationPointAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.rational.test.ct.core.model.behavior.NXTTimerVerificationPoint <em>NXT Timer Verification Point</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when
	 * inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTTimerVerificationPoint
	 * @generated
	 */
	public Adapter createNXTTimerVerificationPointAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.rational.test.ct.core.model.behavior.NXTInitializationPoint <em>NXT Initialization Point</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTInitializationPoint
	 * @generated
	 */
	public Adapter createNXTInitializationPointAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.rational.test.ct.core.model.behavior.NXTVerificationPoint <em>NXT Verification Point</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTVerificationPoint
	 * @generated
	 */
	public Adapter createNXTVerificationPointAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class ' {@link com.ibm.rational.test.ct.core.model.behavior.NXTArgument <em>NXT Argument</em>}'. <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore
	 * cases; it's useful to ignore a case when inheritance will catch all the
	 * cases anyway. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTArgument
	 * @generated
	 */
	public Adapter createNXTArgumentAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class ' {@link com.ibm.rational.test.ct.core.model.behavior.NXTException <em>NXT Exception</em>}'. <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore
	 * cases; it's useful to ignore a case when inheritance will catch all the
	 * cases anyway. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTException
	 * @generated
	 */
	public Adapter createNXTExceptionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class ' {@link com.ibm.rational.test.ct.core.model.behavior.NXTMethod <em>NXT Method</em>}'. <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore
	 * cases; it's useful to ignore a case when inheritance will catch all the
	 * cases anyway. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTMethod
	 * @generated
	 */
	public Adapter createNXTMethodAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.rational.test.ct.core.model.behavior.NXTDefinitionElement
	 * <em>NXT Definition Element</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTDefinitionElement
	 * @generated
	 */
	public Adapter createNXTDefinitionElementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.rational.test.ct.core.model.behavior.NXTTestInvocation
	 * <em>NXT Test Invocation</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTTestInvocation
	 * @generated
	 */
	public Adapter createNXTTestInvocationAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.rational.test.ct.core.model.data.NXTValuedElement
	 * <em>NXT Valued Element</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.test.ct.core.model.data.NXTValuedElement
	 * @generated
	 */
	public Adapter createNXTValuedElementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case. <!-- begin-user-doc -->
	 * This default implementation returns null. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @generated
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

}

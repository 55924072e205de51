package com.ibm.rational.test.ct.core.model.stub.impl;

import com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior;
import com.ibm.rational.test.ct.core.model.stub.NXTGenerationInfo;
import com.ibm.rational.test.ct.core.model.stub.StubPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import com.ibm.rational.test.ct.core.model.behavior.BehaviorPackage;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>NXT Generation Info</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.rational.test.ct.core.model.stub.impl.NXTGenerationInfoImpl#getNXTTestSuiteBehavior <em>NXT Test Suite Behavior</em>}</li>
 * </ul>
 *
 * @generated
 */
public abstract class NXTGenerationInfoImpl extends EObjectImpl implements NXTGenerationInfo{

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected NXTGenerationInfoImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return StubPackage.eINSTANCE.getNXTGenerationInfo();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NXTTestSuiteBehavior getNXTTestSuiteBehavior() {
		if (eContainerFeatureID != StubPackage.NXT_GENERATION_INFO__NXT_TEST_SUITE_BEHAVIOR) return null;
		return (NXTTestSuiteBehavior)eContainer;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setNXTTestSuiteBehavior(NXTTestSuiteBehavior newNXTTestSuiteBehavior) {
		if (newNXTTestSuiteBehavior != eContainer || (eContainerFeatureID != StubPackage.NXT_GENERATION_INFO__NXT_TEST_SUITE_BEHAVIOR && newNXTTestSuiteBehavior != null)) {
			if (EcoreUtil.isAncestor(this, newNXTTestSuiteBehavior))
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
			NotificationChain msgs = null;
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			if (newNXTTestSuiteBehavior != null)
				msgs = ((InternalEObject)newNXTTestSuiteBehavior).eInverseAdd(this, BehaviorPackage.NXT_TEST_SUITE_BEHAVIOR__NXT_GENERATION_INFO, NXTTestSuiteBehavior.class, msgs);
			msgs = eBasicSetContainer((InternalEObject)newNXTTestSuiteBehavior, StubPackage.NXT_GENERATION_INFO__NXT_TEST_SUITE_BEHAVIOR, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, StubPackage.NXT_GENERATION_INFO__NXT_TEST_SUITE_BEHAVIOR, newNXTTestSuiteBehavior, newNXTTestSuiteBehavior));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case StubPackage.NXT_GENERATION_INFO__NXT_TEST_SUITE_BEHAVIOR:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, StubPackage.NXT_GENERATION_INFO__NXT_TEST_SUITE_BEHAVIOR, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case StubPackage.NXT_GENERATION_INFO__NXT_TEST_SUITE_BEHAVIOR:
					return eBasicSetContainer(null, StubPackage.NXT_GENERATION_INFO__NXT_TEST_SUITE_BEHAVIOR, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case StubPackage.NXT_GENERATION_INFO__NXT_TEST_SUITE_BEHAVIOR:
					return eContainer.eInverseRemove(this, BehaviorPackage.NXT_TEST_SUITE_BEHAVIOR__NXT_GENERATION_INFO, NXTTestSuiteBehavior.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case StubPackage.NXT_GENERATION_INFO__NXT_TEST_SUITE_BEHAVIOR:
				return getNXTTestSuiteBehavior();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case StubPackage.NXT_GENERATION_INFO__NXT_TEST_SUITE_BEHAVIOR:
				setNXTTestSuiteBehavior((NXTTestSuiteBehavior)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case StubPackage.NXT_GENERATION_INFO__NXT_TEST_SUITE_BEHAVIOR:
				setNXTTestSuiteBehavior((NXTTestSuiteBehavior)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case StubPackage.NXT_GENERATION_INFO__NXT_TEST_SUITE_BEHAVIOR:
				return getNXTTestSuiteBehavior() != null;
		}
		return eDynamicIsSet(eFeature);
	}

} //NXTGenerationInfoImpl

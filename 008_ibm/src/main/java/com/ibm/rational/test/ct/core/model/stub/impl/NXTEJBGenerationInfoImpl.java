package com.ibm.rational.test.ct.core.model.stub.impl;

import com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior;
import com.ibm.rational.test.ct.core.model.stub.NXTEJBGenerationInfo;
import com.ibm.rational.test.ct.core.model.stub.StubPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import com.ibm.rational.test.ct.core.model.behavior.BehaviorPackage;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>NXTEJB Generation Info</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.rational.test.ct.core.model.stub.impl.NXTEJBGenerationInfoImpl#isLocalTesting <em>Local Testing</em>}</li>
 * </ul>
 *
 * @generated
 */
public class NXTEJBGenerationInfoImpl extends NXTGenerationInfoImpl implements NXTEJBGenerationInfo{
	/**
	 * The default value of the '{@link #isLocalTesting() <em>Local Testing</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isLocalTesting()
	 * @generated
	 * @ordered
	 */
	protected static final boolean LOCAL_TESTING_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isLocalTesting() <em>Local Testing</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isLocalTesting()
	 * @generated
	 * @ordered
	 */
	protected boolean localTesting = LOCAL_TESTING_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected NXTEJBGenerationInfoImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return StubPackage.eINSTANCE.getNXTEJBGenerationInfo();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isLocalTesting() {
		return localTesting;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setLocalTesting(boolean newLocalTesting) {
		boolean oldLocalTesting = localTesting;
		localTesting = newLocalTesting;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, StubPackage.NXTEJB_GENERATION_INFO__LOCAL_TESTING, oldLocalTesting, localTesting));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case StubPackage.NXTEJB_GENERATION_INFO__NXT_TEST_SUITE_BEHAVIOR:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, StubPackage.NXTEJB_GENERATION_INFO__NXT_TEST_SUITE_BEHAVIOR, msgs);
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
				case StubPackage.NXTEJB_GENERATION_INFO__NXT_TEST_SUITE_BEHAVIOR:
					return eBasicSetContainer(null, StubPackage.NXTEJB_GENERATION_INFO__NXT_TEST_SUITE_BEHAVIOR, msgs);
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
				case StubPackage.NXTEJB_GENERATION_INFO__NXT_TEST_SUITE_BEHAVIOR:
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
			case StubPackage.NXTEJB_GENERATION_INFO__NXT_TEST_SUITE_BEHAVIOR:
				return getNXTTestSuiteBehavior();
			case StubPackage.NXTEJB_GENERATION_INFO__LOCAL_TESTING:
				return isLocalTesting() ? Boolean.TRUE : Boolean.FALSE;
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
			case StubPackage.NXTEJB_GENERATION_INFO__NXT_TEST_SUITE_BEHAVIOR:
				setNXTTestSuiteBehavior((NXTTestSuiteBehavior)newValue);
				return;
			case StubPackage.NXTEJB_GENERATION_INFO__LOCAL_TESTING:
				setLocalTesting(((Boolean)newValue).booleanValue());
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
			case StubPackage.NXTEJB_GENERATION_INFO__NXT_TEST_SUITE_BEHAVIOR:
				setNXTTestSuiteBehavior((NXTTestSuiteBehavior)null);
				return;
			case StubPackage.NXTEJB_GENERATION_INFO__LOCAL_TESTING:
				setLocalTesting(LOCAL_TESTING_EDEFAULT);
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
			case StubPackage.NXTEJB_GENERATION_INFO__NXT_TEST_SUITE_BEHAVIOR:
				return getNXTTestSuiteBehavior() != null;
			case StubPackage.NXTEJB_GENERATION_INFO__LOCAL_TESTING:
				return localTesting != LOCAL_TESTING_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (localTesting: ");
		result.append(localTesting);
		result.append(')');
		return result.toString();
	}

} //NXTEJBGenerationInfoImpl

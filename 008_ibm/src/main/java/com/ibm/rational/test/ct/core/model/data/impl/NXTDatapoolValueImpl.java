package com.ibm.rational.test.ct.core.model.data.impl;

import com.ibm.rational.test.ct.core.model.data.DataFactory;
import com.ibm.rational.test.ct.core.model.data.DataPackage;
import com.ibm.rational.test.ct.core.model.data.NXTDatapoolValue;
import com.ibm.rational.test.ct.core.model.data.NXTValue;
import com.ibm.rational.test.ct.core.model.stub.NXTResource;
import com.ibm.rational.test.ct.core.model.stub.StubFactory;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Datapool Value</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.rational.test.ct.core.model.data.impl.NXTDatapoolValueImpl#getEquivalenceClass <em>Equivalence Class</em>}</li>
 *   <li>{@link com.ibm.rational.test.ct.core.model.data.impl.NXTDatapoolValueImpl#getVariable <em>Variable</em>}</li>
 *   <li>{@link com.ibm.rational.test.ct.core.model.data.impl.NXTDatapoolValueImpl#getDatapool <em>Datapool</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class NXTDatapoolValueImpl extends NXTValueImpl implements NXTDatapoolValue {
	/**
	 * The default value of the '{@link #getEquivalenceClass() <em>Equivalence Class</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEquivalenceClass()
	 * @generated
	 * @ordered
	 */
	protected static final String EQUIVALENCE_CLASS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEquivalenceClass() <em>Equivalence Class</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEquivalenceClass()
	 * @generated
	 * @ordered
	 */
	protected String equivalenceClass = EQUIVALENCE_CLASS_EDEFAULT;

	/**
	 * The default value of the '{@link #getVariable() <em>Variable</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getVariable()
	 * @generated
	 * @ordered
	 */
	protected static final String VARIABLE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getVariable() <em>Variable</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getVariable()
	 * @generated
	 * @ordered
	 */
	protected String variable = VARIABLE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getDatapool() <em>Datapool</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDatapool()
	 * @generated
	 * @ordered
	 */
	protected NXTResource datapool = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected NXTDatapoolValueImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return DataPackage.eINSTANCE.getNXTDatapoolValue();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getEquivalenceClass() {
		return equivalenceClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setEquivalenceClass(String newEquivalenceClass) {
		String oldEquivalenceClass = equivalenceClass;
		equivalenceClass = newEquivalenceClass;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldEquivalenceClass, equivalenceClass));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getVariable() {
		return variable;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setVariable(String newVariable) {
		String oldVariable = variable;
		variable = newVariable;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldVariable, variable));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NXTResource getDatapool() {
		return datapool;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetDatapool(NXTResource newDatapool, NotificationChain msgs) {
		NXTResource oldDatapool = datapool;
		datapool = newDatapool;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 3, oldDatapool, newDatapool);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setDatapool(NXTResource newDatapool) {
		if (newDatapool != datapool) {
			NotificationChain msgs = null;
			if (datapool != null)
				msgs = ((InternalEObject)datapool).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			if (newDatapool != null)
				msgs = ((InternalEObject)newDatapool).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			msgs = basicSetDatapool(newDatapool, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, newDatapool, newDatapool));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 3:
					return basicSetDatapool(null, msgs);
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
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return isNegated() ? Boolean.TRUE : Boolean.FALSE;
			case 1:
				return getEquivalenceClass();
			case 2:
				return getVariable();
			case 3:
				return getDatapool();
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
			case 0:
				setNegated(((Boolean)newValue).booleanValue());
				return;
			case 1:
				setEquivalenceClass((String)newValue);
				return;
			case 2:
				setVariable((String)newValue);
				return;
			case 3:
				setDatapool((NXTResource)newValue);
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
			case 0:
				setNegated(false);
				return;
			case 1:
				setEquivalenceClass(EQUIVALENCE_CLASS_EDEFAULT);
				return;
			case 2:
				setVariable(VARIABLE_EDEFAULT);
				return;
			case 3:
				setDatapool((NXTResource)null);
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
			case 0:
				return negated;
			case 1:
				return EQUIVALENCE_CLASS_EDEFAULT == null ? equivalenceClass != null : !EQUIVALENCE_CLASS_EDEFAULT.equals(equivalenceClass);
			case 2:
				return VARIABLE_EDEFAULT == null ? variable != null : !VARIABLE_EDEFAULT.equals(variable);
			case 3:
				return datapool != null;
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
		result.append(" (equivalenceClass: ");
		result.append(equivalenceClass);
		result.append(", variable: ");
		result.append(variable);
		result.append(')');
		return result.toString();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public NXTValue copy() {
		NXTDatapoolValue copy = DataFactory.eINSTANCE.createNXTDatapoolValue();
		
		NXTResource datapool = getDatapool();
		if(datapool != null) {
			NXTResource datapoolCopy = StubFactory.eINSTANCE.createNXTResource();
			datapoolCopy.setPath(datapool.getPath());
			copy.setDatapool(datapoolCopy);
		}
		
		copy.setEquivalenceClass(getEquivalenceClass());
		copy.setVariable(getVariable());
		copy.setNegated(isNegated());
		
		return copy;
	}

} //NXTDatapoolValueImpl

package com.ibm.rational.test.ct.core.model.data.impl;

import com.ibm.rational.test.ct.core.model.data.DataPackage;
import com.ibm.rational.test.ct.core.model.data.NXTDataColumn;
import com.ibm.rational.test.ct.core.model.data.NXTInOutData;
import com.ibm.rational.test.ct.core.model.data.NXTValue;
import com.ibm.rational.test.ct.core.model.data.NXTValuedElement;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>NXT In Out Data</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.rational.test.ct.core.model.data.impl.NXTInOutDataImpl#getOutputValue <em>Output Value</em>}</li>
 *   <li>{@link com.ibm.rational.test.ct.core.model.data.impl.NXTInOutDataImpl#getInputValue <em>Input Value</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class NXTInOutDataImpl extends NXTDataImpl implements NXTInOutData {
	/**
	 * The cached value of the '{@link #getOutputValue() <em>Output Value</em>}' containment reference.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getOutputValue()
	 * @generated
	 * @ordered
	 */
	protected NXTValue outputValue = null;

	/**
	 * The cached value of the '{@link #getInputValue() <em>Input Value</em>}' containment reference.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getInputValue()
	 * @generated
	 * @ordered
	 */
	protected NXTValue inputValue = null;

	protected NXTInOutDataImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return DataPackage.eINSTANCE.getNXTInOutData();
	}

	public NXTValue getOutputValue() {
		return outputValue;
	}

	public NotificationChain basicSetOutputValue(NXTValue newOutputValue, NotificationChain msgs) {
		NXTValue oldOutputValue = outputValue;
		outputValue = newOutputValue;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldOutputValue, newOutputValue);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setOutputValue(NXTValue newOutputValue) {
		if (newOutputValue != outputValue) {
			NotificationChain msgs = null;
			if (outputValue != null)
				msgs = ((InternalEObject)outputValue).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			if (newOutputValue != null)
				msgs = ((InternalEObject)newOutputValue).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			msgs = basicSetOutputValue(newOutputValue, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newOutputValue, newOutputValue));
	}

	public NXTValue getInputValue() {
		return inputValue;
	}

	public NotificationChain basicSetInputValue(NXTValue newInputValue, NotificationChain msgs) {
		NXTValue oldInputValue = inputValue;
		inputValue = newInputValue;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 3, oldInputValue, newInputValue);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setInputValue(NXTValue newInputValue) {
		if (newInputValue != inputValue) {
			NotificationChain msgs = null;
			if (inputValue != null)
				msgs = ((InternalEObject)inputValue).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			if (newInputValue != null)
				msgs = ((InternalEObject)newInputValue).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			msgs = basicSetInputValue(newInputValue, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, newInputValue, newInputValue));
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1:
					if (dataColumn != null)
						msgs = ((InternalEObject)dataColumn).eInverseRemove(this, 5, NXTDataColumn.class, msgs);
					return basicSetDataColumn((NXTDataColumn)otherEnd, msgs);
			}
			return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
		}
		else {
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			return eBasicSetContainer(otherEnd, featureID, msgs);
		}
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return eBasicSetContainer(null, 0, msgs);
				case 1:
					return basicSetDataColumn(null, msgs);
				case 2:
					return basicSetOutputValue(null, msgs);
				case 3:
					return basicSetInputValue(null, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		else {
			return eBasicSetContainer(null, featureID, msgs);
		}
	}

	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 0:
					return eContainer.eInverseRemove(this, 6, NXTValuedElement.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getValuedElement();
			case 1:
				if (resolve) return getDataColumn();
				return basicGetDataColumn();
			case 2:
				return getOutputValue();
			case 3:
				return getInputValue();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setValuedElement((NXTValuedElement)newValue);
				return;
			case 1:
				setDataColumn((NXTDataColumn)newValue);
				return;
			case 2:
				setOutputValue((NXTValue)newValue);
				return;
			case 3:
				setInputValue((NXTValue)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setValuedElement((NXTValuedElement)null);
				return;
			case 1:
				setDataColumn((NXTDataColumn)null);
				return;
			case 2:
				setOutputValue((NXTValue)null);
				return;
			case 3:
				setInputValue((NXTValue)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getValuedElement() != null;
			case 1:
				return dataColumn != null;
			case 2:
				return outputValue != null;
			case 3:
				return inputValue != null;
		}
		return eDynamicIsSet(eFeature);
	}

	public NXTValue[] getValues() {
		return new NXTValue[] {getInputValue(), getOutputValue()};
	}

	public void clearValues() {
		setInputValue(null);
		setOutputValue(null);
	}

} //NXTInOutDataImpl

/*
 * Ties test invocation data to its containing valued element (feature 0), to a data column
 * reference with an opposite end (feature 1) and to a contained invocation value (feature 2).
 * setValue and the inverse methods keep both ends of each relation consistent by gathering
 * notifications into one chain. The other ends call eInverseAdd and eInverseRemove when they
 * attach or detach. eBasicRemoveFromContainer tells the current container to drop this object.
 */
package com.ibm.rational.test.ct.core.model.data.impl;

import com.ibm.rational.test.ct.core.model.data.DataPackage;
import com.ibm.rational.test.ct.core.model.data.NXTDataColumn;
import com.ibm.rational.test.ct.core.model.data.NXTTestInvocationData;
import com.ibm.rational.test.ct.core.model.data.NXTTestInvocationValue;
import com.ibm.rational.test.ct.core.model.data.NXTValuedElement;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class NXTTestInvocationDataImpl extends NXTDataImpl implements
		NXTTestInvocationData {

	protected NXTTestInvocationValue value = null;

	protected NXTTestInvocationDataImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return DataPackage.eINSTANCE.getNXTTestInvocationData();
	}

	public NXTTestInvocationValue getValue() {
		return value;
	}

	/**
	 * Swaps the field and queues a SET for feature 2 without touching the value's container link.
	 */
	public NotificationChain basicSetValue(NXTTestInvocationValue newValue,
			NotificationChain msgs) {
		NXTTestInvocationValue oldValue = value;
		value = newValue;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET, 2,
					oldValue, newValue);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setValue(NXTTestInvocationValue newValue) {
		// This follows the range setters: it detaches the old value, attaches the new one with a
		// negative feature ID marking this object as its container, then stores it and dispatches
		// everything at once.
		if (newValue != value) {
			NotificationChain msgs = null;
			if (value != null)
				msgs = ((InternalEObject) value).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE
								- 2,
						null, msgs);
			if (newValue != null)
				msgs = ((InternalEObject) newValue).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE
								- 2,
						null, msgs);
			msgs = basicSetValue(newValue, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					2, newValue, newValue));
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0:
				// An object has only one container, so it leaves the current one before the new
				// valued element is recorded under feature 0.
				if (eContainer != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return eBasicSetContainer(otherEnd,
						0, msgs);
			case 1:
				// 5 is the opposite feature ID on the data column side
				if (dataColumn != null)
					msgs = ((InternalEObject) dataColumn).eInverseRemove(this,
							5,
							NXTDataColumn.class, msgs);
				return basicSetDataColumn((NXTDataColumn) otherEnd, msgs);
			default:
				return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0:
				return eBasicSetContainer(null,
						0, msgs);
			case 1:
				return basicSetDataColumn(null, msgs);
			case 2:
				return basicSetValue(null, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass,
						msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
			case 0:
				// 6 is the containing feature ID on the valued element side
				return eContainer.eInverseRemove(
						this,
						6,
						NXTValuedElement.class, msgs);
			default:
				return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// The negative stored feature ID is turned back into the container's own feature. Since
		// EOPPOSITE_FEATURE_BASE is -1, a stored -4 gives feature 3.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE
				- eContainerFeatureID, null, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getValuedElement();
		case 1:
			// The resolve flag chooses between getDataColumn and basicGetDataColumn.
			if (resolve)
				return getDataColumn();
			return basicGetDataColumn();
		case 2:
			return getValue();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setValuedElement((NXTValuedElement) newValue);
			return;
		case 1:
			setDataColumn((NXTDataColumn) newValue);
			return;
		case 2:
			setValue((NXTTestInvocationValue) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setValuedElement((NXTValuedElement) null);
			return;
		case 1:
			setDataColumn((NXTDataColumn) null);
			return;
		case 2:
			setValue((NXTTestInvocationValue) null);
			return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			// The valued element is the container, so it is read through its getter rather than a
			// field.
			return getValuedElement() != null;
		case 1:
			return dataColumn != null;
		case 2:
			return value != null;
		}
		return eDynamicIsSet(eFeature);
	}

	public void clearValues() {
		// Clearing goes through setValue, so the contained value is detached and listeners are
		// notified.
		setValue(null);
	}
}//NXTTestInvocationDataImpl

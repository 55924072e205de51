/*
 * Represents one value as a string plus a complex flag, alongside the inherited negated flag, with
 * feature IDs 0 negated, 1 value and 2 complex. The setters notify listeners, and the reflective
 * methods map feature IDs onto them. copy duplicates all three attributes into a new instance.
 */
package com.ibm.rational.test.ct.core.model.data.impl;

import com.ibm.rational.test.ct.core.model.data.DataFactory;
import com.ibm.rational.test.ct.core.model.data.DataPackage;
import com.ibm.rational.test.ct.core.model.data.NXTSingleValue;
import com.ibm.rational.test.ct.core.model.data.NXTValue;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class NXTSingleValueImpl extends NXTValueImpl implements NXTSingleValue {

	/**
	 * With a null default, a new single value holds no string until setValue is called.
	 */
	protected static final String VALUE_EDEFAULT = null;
	
	protected String value = VALUE_EDEFAULT;
	protected static final boolean COMPLEX_EDEFAULT = false;
	protected boolean complex = COMPLEX_EDEFAULT;

	protected NXTSingleValueImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return DataPackage.eINSTANCE.getNXTSingleValue();
	}

	public String getValue() {
		return value;
	}

	public void setValue(String newValue) {
		// There is no equality check, so a SET notification goes out on every call while listeners
		// are attached, even when the string is unchanged.
		String oldValue = value;
		value = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldValue, value));
	}

	public boolean isComplex() {
		return complex;
	}

	public void setComplex(boolean newComplex) {
		boolean oldComplex = complex;
		complex = newComplex;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldComplex, complex));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return isNegated() ? Boolean.TRUE : Boolean.FALSE;
			case 1 :
				return getValue();
			case 2 :
				return isComplex() ? Boolean.TRUE : Boolean.FALSE;
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setNegated(((Boolean) newValue).booleanValue());
				return;
			case 1 :
				setValue((String) newValue);
				return;
			case 2 :
				setComplex(((Boolean) newValue).booleanValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setNegated(false);
				return;
			case 1 :
				setValue(VALUE_EDEFAULT);
				return;
			case 2 :
				setComplex(COMPLEX_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return negated;
			case 1 :
				// Because the default is null, this reduces to value != null.
				return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
			case 2 :
				return complex != COMPLEX_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// Proxies print only the base description. Otherwise the attributes are appended, so value
		// 5 and complex true add " (value: 5, complex: true)" after the base text.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (value: ");
		result.append(value);
		result.append(", complex: ");
		result.append(complex);
		result.append(')');
		return result.toString();
	}

	/**
	 * Unlike the copies made for range bounds and set elements, this copy keeps the complex and
	 * negated flags.
	 */
	public NXTValue copy() {
		NXTSingleValue newValue = DataFactory.eINSTANCE.createNXTSingleValue();
		newValue.setValue(getValue());
		newValue.setComplex(this.isComplex());
		newValue.setNegated(this.isNegated());
		return newValue;
	}

}

/*
 * Represents a set value as a list of contained single values plus the inherited negated flag,
 * with feature 0 for negated and 1 for the list. The list is created lazily and is an EMF
 * containment list, so adding a single value makes this object its container. The reflective
 * methods and copy all reach the list through getValues.
 */
package com.ibm.rational.test.ct.core.model.data.impl;

import com.ibm.rational.test.ct.core.model.data.DataFactory;
import com.ibm.rational.test.ct.core.model.data.DataPackage;
import com.ibm.rational.test.ct.core.model.data.NXTSetValue;
import com.ibm.rational.test.ct.core.model.data.NXTSingleValue;
import com.ibm.rational.test.ct.core.model.data.NXTValue;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class NXTSetValueImpl extends NXTValueImpl implements NXTSetValue {

	protected EList values = null;

	protected NXTSetValueImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return DataPackage.eINSTANCE.getNXTSetValue();
	}

	public EList getValues() {
		if (values == null) {
			// The list is created on first call for feature 1. The element class is looked up by
			// name once and cached in a static field shared by every instance.
			values = new EObjectContainmentEList((nxtSingleValueClass == null) ? (nxtSingleValueClass = class$("com.ibm.rational.test.ct.core.model.data.NXTSingleValue")) : nxtSingleValueClass, this, 1);
		}
		return values;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1 :
					// The leaving child is taken out of the list with basicRemove, which does not
					// call back into the child.
					return ((InternalEList) getValues()).basicRemove(otherEnd, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return isNegated() ? Boolean.TRUE : Boolean.FALSE;
			case 1 :
				return getValues();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setNegated(((Boolean) newValue).booleanValue());
				return;
			case 1 :
				// Clearing first detaches the previous values before the new collection is added.
				getValues().clear();
				getValues().addAll((Collection) newValue);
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
				getValues().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return negated;
			case 1 :
				// An empty list counts as unset, as does a list that was never created.
				return values != null && !values.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public NXTValue copy() {
		NXTSetValue newValue = DataFactory.eINSTANCE.createNXTSetValue();
		EList valuesNew = newValue.getValues();
		EList valuesOld = this.getValues();
		if (valuesOld != null && valuesNew != null) {
			// Each element becomes a new single value carrying only its string, so element complex
			// and negated flags are not copied.
			for (Iterator iter = valuesOld.iterator(); iter.hasNext();) {
				NXTSingleValue val = (NXTSingleValue) iter.next();
				NXTSingleValue valCopy = DataFactory.eINSTANCE.createNXTSingleValue();
				valCopy.setValue(val.getValue());
				valuesNew.add(valCopy);
			}
		}
		newValue.setNegated(this.isNegated());
		return newValue;
	}

	
	/**
	 * Loads a class by name and turns a missing class into a NoClassDefFoundError that keeps the
	 * original exception as its cause.
	 */
	static Class class$(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
		}	
	}
	static Class nxtSingleValueClass;
}

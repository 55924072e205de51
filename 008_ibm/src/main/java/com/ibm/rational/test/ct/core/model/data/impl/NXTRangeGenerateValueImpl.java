/*
 * Holds a generated range as three contained single values (step, max and min) plus the inherited
 * negated flag, with fixed feature IDs: 0 negated, 1 step, 2 max and 3 min. Each typed setter
 * detaches the old child, attaches the new one and stores it, gathering every notification into
 * one chain that is dispatched once. The reflective eGet, eSet, eUnset and eIsSet methods map
 * those IDs onto the typed accessors. copy builds a new range from fresh single values.
 */
package com.ibm.rational.test.ct.core.model.data.impl;

import com.ibm.rational.test.ct.core.model.data.DataFactory;
import com.ibm.rational.test.ct.core.model.data.DataPackage;
import com.ibm.rational.test.ct.core.model.data.NXTRangeGenerateValue;
import com.ibm.rational.test.ct.core.model.data.NXTSingleValue;
import com.ibm.rational.test.ct.core.model.data.NXTValue;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class NXTRangeGenerateValueImpl extends NXTValueImpl implements
		NXTRangeGenerateValue {

	/**
	 * Contained child for feature 1, null until a step is given; max and min follow the same
	 * pattern as features 2 and 3.
	 */
	protected NXTSingleValue step = null;
	protected NXTSingleValue max = null;
	protected NXTSingleValue min = null;

	protected NXTRangeGenerateValueImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return DataPackage.eINSTANCE.getNXTRangeGenerateValue();
	}

	public NXTSingleValue getStep() {
		return step;
	}

	/**
	 * Stores the step without touching the child's container link and appends a SET notification
	 * to msgs, starting the chain when msgs is null; the caller must dispatch the returned chain.
	 */
	public NotificationChain basicSetStep(NXTSingleValue newStep,
			NotificationChain msgs) {
		NXTSingleValue oldStep = step;
		step = newStep;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET, 1,
					oldStep, newStep);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setStep(NXTSingleValue newStep) {
		// Identity comparison: passing the current step again skips the detach and attach work and
		// only emits a SET whose old and new values are the same object.
		if (newStep != step) {
			NotificationChain msgs = null;
			// EOPPOSITE_FEATURE_BASE minus the feature ID is negative, which under EMF convention
			// tells the child that this object is its container through feature 1.
			if (step != null)
				msgs = ((InternalEObject) step).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE
								- 1,
						null, msgs);
			if (newStep != null)
				msgs = ((InternalEObject) newStep).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE
								- 1,
						null, msgs);
			msgs = basicSetStep(newStep, msgs);
			// msgs stays null when none of the steps produced a notification, for example when no
			// adapters are attached.
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					1, newStep,
					newStep));
	}

	public NXTSingleValue getMax() {
		return max;
	}

	public NotificationChain basicSetMax(NXTSingleValue newMax,
			NotificationChain msgs) {
		NXTSingleValue oldMax = max;
		max = newMax;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET, 2,
					oldMax, newMax);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setMax(NXTSingleValue newMax) {
		if (newMax != max) {
			NotificationChain msgs = null;
			if (max != null)
				msgs = ((InternalEObject) max).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE
								- 2,
						null, msgs);
			if (newMax != null)
				msgs = ((InternalEObject) newMax).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE
								- 2,
						null, msgs);
			msgs = basicSetMax(newMax, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					2, newMax, newMax));
	}

	public NXTSingleValue getMin() {
		return min;
	}

	public NotificationChain basicSetMin(NXTSingleValue newMin,
			NotificationChain msgs) {
		NXTSingleValue oldMin = min;
		min = newMin;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET, 3,
					oldMin, newMin);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setMin(NXTSingleValue newMin) {
		if (newMin != min) {
			NotificationChain msgs = null;
			if (min != null)
				msgs = ((InternalEObject) min).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE
								- 3,
						null, msgs);
			if (newMin != null)
				msgs = ((InternalEObject) newMin).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE
								- 3,
						null, msgs);
			msgs = basicSetMin(newMin, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					3, newMin, newMin));
	}

	/**
	 * Called by a child that is leaving: for features 1 to 3 the field is cleared through basicSet
	 * without calling back into the child. A negative featureID means this object is itself
	 * leaving its own container.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 1:
				return basicSetStep(null, msgs);
			case 2:
				return basicSetMax(null, msgs);
			case 3:
				return basicSetMin(null, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass,
						msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return isNegated() ? Boolean.TRUE : Boolean.FALSE;
		case 1:
			return getStep();
		case 2:
			return getMax();
		case 3:
			return getMin();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setNegated(((Boolean) newValue).booleanValue());
			return;
		case 1:
			setStep((NXTSingleValue) newValue);
			return;
		case 2:
			setMax((NXTSingleValue) newValue);
			return;
		case 3:
			setMin((NXTSingleValue) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setNegated(false);
			return;
		case 1:
			// Unsetting goes through the normal setter with null, so the old child is detached and
			// notified as in setStep.
			setStep((NXTSingleValue) null);
			return;
		case 2:
			setMax((NXTSingleValue) null);
			return;
		case 3:
			setMin((NXTSingleValue) null);
			return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return negated;
		case 1:
			// A bound counts as set whenever it is non-null; negated counts as set only while it
			// is true.
			return step != null;
		case 2:
			return max != null;
		case 3:
			return min != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Each bound in the copy is a new single value holding only the same string, so the bounds'
	 * complex and negated flags are not carried over. The range's own negated flag is copied, and
	 * the public setters make the new range their container.
	 */
	public NXTValue copy() {
		NXTRangeGenerateValue newValue = DataFactory.eINSTANCE.createNXTRangeGenerateValue();
		
		NXTSingleValue min = DataFactory.eINSTANCE.createNXTSingleValue();
		min.setValue(getMin().getValue());
		newValue.setMin(min);
		
		NXTSingleValue max = DataFactory.eINSTANCE.createNXTSingleValue();
		max.setValue(getMax().getValue());
		newValue.setMax(max);
		
		NXTSingleValue step = DataFactory.eINSTANCE.createNXTSingleValue();
		step.setValue(getStep().getValue());
		newValue.setStep(step);
		newValue.setNegated(this.isNegated());
		return newValue;
	}

}//NXTRangeGenerateValueImpl

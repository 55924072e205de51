/*
 * An EMF model object holding two int offsets, start and end, with a SET notification on each
 * change and reflective access by feature id. Nothing ties end to start, so any pair of values is
 * accepted.
 */
package com.ibm.rational.test.ct.core.model.behavior.impl;

import com.ibm.rational.test.ct.core.model.behavior.BehaviorPackage;
import com.ibm.rational.test.ct.core.model.behavior.NXTPosition;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * A span of source text, from its start offset to its end offset; both default to 0.
 */
public class NXTPositionImpl extends EObjectImpl implements NXTPosition {

	protected static final int START_EDEFAULT = 0;

	protected static final int END_EDEFAULT = 0;

	protected int start = START_EDEFAULT;

	protected int end = END_EDEFAULT;

	protected NXTPositionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return BehaviorPackage.eINSTANCE.getNXTPosition();
	}

	public int getStart() {
		return start;
	}

	public void setStart(int newStart) {
		int oldStart = start;
		start = newStart;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BehaviorPackage.NXT_POSITION__START, oldStart, start));
	}

	public int getEnd() {
		return end;
	}

	public void setEnd(int newEnd) {
		int oldEnd = end;
		end = newEnd;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BehaviorPackage.NXT_POSITION__END, oldEnd, end));
	}

	/**
	 * Boxes the int fields so they can be returned as Object. Unknown features go to the dynamic
	 * store.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case BehaviorPackage.NXT_POSITION__START:
				return Integer.valueOf(getStart());
			case BehaviorPackage.NXT_POSITION__END:
				return Integer.valueOf(getEnd());
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case BehaviorPackage.NXT_POSITION__START:
				// newValue must be an Integer: another type throws ClassCastException, and null
				// throws NullPointerException on unboxing.
				setStart(((Integer)newValue).intValue());
				return;
			case BehaviorPackage.NXT_POSITION__END:
				setEnd(((Integer)newValue).intValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case BehaviorPackage.NXT_POSITION__START:
				// Unsetting means writing the default 0, and it still sends a notification.
				setStart(START_EDEFAULT);
				return;
			case BehaviorPackage.NXT_POSITION__END:
				setEnd(END_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case BehaviorPackage.NXT_POSITION__START:
				// Set means different from 0, so a position explicitly given start 0 reports start
				// as unset. For example, start 0 and end 12 has only end set.
				return start != START_EDEFAULT;
			case BehaviorPackage.NXT_POSITION__END:
				return end != END_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		// Both offsets appear in the text, for example (start: 3, end: 12).
		result.append(" (start: ").append(start).append(", end: ").append(end).append(')');
		return result.toString();
	}
}

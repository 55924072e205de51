/*
 * Model object with a single boolean feature, enabled, which defaults to true. The typed getter
 * and setter hold the field, and the reflective eGet, eSet, eUnset and eIsSet map feature ID 0
 * onto them, passing any other feature to the dynamic fallbacks.
 */
package com.ibm.rational.test.ct.core.model.data.impl;

import com.ibm.rational.test.ct.core.model.data.DataPackage;
import com.ibm.rational.test.ct.core.model.data.NXTBreakpoint;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class NXTBreakpointImpl extends EObjectImpl implements NXTBreakpoint {

	protected static final boolean ENABLED_EDEFAULT = true;

	protected boolean enabled = ENABLED_EDEFAULT;
	
	protected NXTBreakpointImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return DataPackage.eINSTANCE.getNXTBreakpoint();
	}

	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Sends a SET notification for feature 0 with the old and new values, but only when adapters
	 * are listening. It notifies even when the value is unchanged.
	 */
	public void setEnabled(boolean newEnabled) {
		boolean oldEnabled = enabled;
		enabled = newEnabled;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldEnabled, enabled));
	}

	// feature 0 is "enabled"
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return isEnabled() ? Boolean.TRUE : Boolean.FALSE;
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// newValue must be a Boolean; null or another type throws here.
				setEnabled(((Boolean)newValue).booleanValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Unsetting restores true, which is the default, so eIsSet then reports false.
				setEnabled(ENABLED_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Since the default is true, this reports set only when the breakpoint is
				// disabled.
				return enabled != ENABLED_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}
	
	public String toString() {
		// A proxy shows only the inherited text, because its field has not been resolved.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (enabled: ");
		result.append(enabled);
		result.append(')');
		return result.toString();
	}

}

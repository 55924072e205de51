/*
 * Holds a single String attribute, the name, for an object of the stub model, and exposes it two
 * ways: through the typed getter and setter, and through EMF's reflective eGet, eSet, eUnset and
 * eIsSet. The reflective methods send the name feature ID to the typed methods and pass any other
 * feature to the dynamic fallbacks. A change of the name notifies adapters only when some are
 * attached.
 */
package com.ibm.rational.test.ct.core.model.stub.impl;

import com.ibm.rational.test.ct.core.model.stub.NXTWSInterface;
import com.ibm.rational.test.ct.core.model.stub.StubPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class NXTWSInterfaceImpl extends EObjectImpl implements NXTWSInterface {

	/**
	 * The default is null, so a name that was never set and one that was unset look the same.
	 */
	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	protected NXTWSInterfaceImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return StubPackage.eINSTANCE.getNXTWSInterface();
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		// The SET notification is built only when listeners need it, and it carries both the old
		// and the new value.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, StubPackage.NXTWS_INTERFACE__NAME, oldName, name));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case StubPackage.NXTWS_INTERFACE__NAME:
				return getName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case StubPackage.NXTWS_INTERFACE__NAME:
				setName((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case StubPackage.NXTWS_INTERFACE__NAME:
				// Unsetting goes through setName, so listeners still receive a SET notification
				// with the old name and null.
				setName(NAME_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case StubPackage.NXTWS_INTERFACE__NAME:
				// Because the default is null, the name counts as set whenever it is non-null:
				// after setName("") this returns true, and after eUnset it returns false.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy shows only the base text, without reading the name.
		if (eIsProxy()) return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ").append(name).append(')');
		return result.toString();
	}
}

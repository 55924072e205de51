/*
 * An EMF model object that extends the generic generation settings with a selected interface name
 * and a contained list of NXTWSInterface objects. Its accessors and reflective methods handle
 * these two features and pass every other feature id to NXTGenerationInfoImpl, so the parent's
 * features keep working unchanged. The setter fires a SET notification carrying the old and new
 * names.
 */
package com.ibm.rational.test.ct.core.model.stub.impl;

import com.ibm.rational.test.ct.core.model.stub.NXTWSGenerationInfo;
import com.ibm.rational.test.ct.core.model.stub.NXTWSInterface;
import com.ibm.rational.test.ct.core.model.stub.StubPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Generation settings for web service targets: the chosen interface and the list of interfaces.
 */
public class NXTWSGenerationInfoImpl extends NXTGenerationInfoImpl implements NXTWSGenerationInfo {

	protected static final String INTERFACE_EDEFAULT = null;

	/**
	 * The trailing underscore is needed because interface is a Java keyword.
	 */
	protected String interface_ = INTERFACE_EDEFAULT;

	/**
	 * Created lazily by getInterfaces. Null and empty both count as unset in eIsSet.
	 */
	protected EList interfaces = null;

	protected NXTWSGenerationInfoImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return StubPackage.eINSTANCE.getNXTWSGenerationInfo();
	}

	public String getInterface() {
		return interface_;
	}

	public void setInterface(String newInterface) {
		String oldInterface = interface_;
		interface_ = newInterface;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, StubPackage.NXTWS_GENERATION_INFO__INTERFACE, oldInterface, interface_));
	}

	public EList getInterfaces() {
		if (interfaces == null) {
			// Plain containment: the interfaces have no named reference back here, only their EMF
			// container.
			interfaces = new EObjectContainmentEList(NXTWSInterface.class, this, StubPackage.NXTWS_GENERATION_INFO__INTERFACES);
		}
		return interfaces;
	}

	/**
	 * When a contained interface moves into another container, this drops it from the list without
	 * a further callback. Every other feature goes to the parent.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0 && eDerivedStructuralFeatureID(featureID, baseClass) == StubPackage.NXTWS_GENERATION_INFO__INTERFACES)
			return ((InternalEList)getInterfaces()).basicRemove(otherEnd, msgs);
		return super.eInverseRemove(otherEnd, featureID, baseClass, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case StubPackage.NXTWS_GENERATION_INFO__INTERFACE:
				return getInterface();
			case StubPackage.NXTWS_GENERATION_INFO__INTERFACES:
				return getInterfaces();
		}
		return super.eGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case StubPackage.NXTWS_GENERATION_INFO__INTERFACE:
				setInterface((String)newValue);
				return;
			case StubPackage.NXTWS_GENERATION_INFO__INTERFACES:
				// Clears before adding, so the list ends up holding exactly the elements of
				// newValue, which must be a Collection.
				getInterfaces().clear();
				getInterfaces().addAll((Collection)newValue);
				return;
		}
		super.eSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case StubPackage.NXTWS_GENERATION_INFO__INTERFACE:
				setInterface(INTERFACE_EDEFAULT);
				return;
			case StubPackage.NXTWS_GENERATION_INFO__INTERFACES:
				getInterfaces().clear();
				return;
		}
		super.eUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case StubPackage.NXTWS_GENERATION_INFO__INTERFACE:
				// Because the default is null, any non-null interface name counts as set.
				return INTERFACE_EDEFAULT == null ? interface_ != null : !INTERFACE_EDEFAULT.equals(interface_);
			case StubPackage.NXTWS_GENERATION_INFO__INTERFACES:
				return interfaces != null && !interfaces.isEmpty();
		}
		return super.eIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		// Only the interface name is appended; the list of interfaces is left out of the text.
		result.append(" (interface: ").append(interface_).append(')');
		return result.toString();
	}
}

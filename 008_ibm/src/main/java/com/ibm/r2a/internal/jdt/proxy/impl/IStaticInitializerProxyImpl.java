/*
 * Defines the EMF model object that stands for a static initializer member. Each reflective method
 * (eGet, eSet, eUnset, eIsSet) maps the requested feature to this class's feature numbering and
 * acts on the inherited name or componentProxy field. Any other feature falls through to the
 * dynamic handlers. eInverseRemove is the removal path for the other end of a reference:
 * non-negative IDs are modeled features, and negative ones mean the container link.
 */
package com.ibm.r2a.internal.jdt.proxy.impl;

import com.ibm.r2a.internal.jdt.proxy.IComponentTypeProxy;
import com.ibm.r2a.internal.jdt.proxy.IStaticInitializerProxy;
import com.ibm.r2a.internal.jdt.proxy.ProxyPackage;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;

/**
 * Proxy for a static initializer member; it carries only the inherited name and componentProxy
 * features, so every reflective switch below handles only those two and passes anything else to the
 * dynamic feature handlers.
 */
public class IStaticInitializerProxyImpl extends IMemberProxyImpl implements IStaticInitializerProxy {
	protected IStaticInitializerProxyImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ProxyPackage.eINSTANCE.getIStaticInitializerProxy();
	}

	/**
	 * Runs when the object on the other end of a reference detaches from this one, and returns the
	 * notification chain msgs for the caller to dispatch.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			// Translates featureID through baseClass so that an ID from a supertype or interface
			// numbering matches this class's constants.
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case ProxyPackage.ISTATIC_INITIALIZER_PROXY__COMPONENT_PROXY : // componentProxy
					// Clears componentProxy and threads msgs through, so the resulting
					// notification joins the caller's batch.
					return basicSetComponentProxy(null, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		else {
			// A negative ID denotes the container feature, so only the container link is dropped.
			return eBasicSetContainer(null, featureID, msgs);
		}
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Unknown features return what eDynamicGet yields instead of throwing here; resolve is
		// passed on only in that path.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ProxyPackage.ISTATIC_INITIALIZER_PROXY__COMPONENT_PROXY : // componentProxy
				return getComponentProxy();
			case ProxyPackage.ISTATIC_INITIALIZER_PROXY__NAME : // name
				return getName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ProxyPackage.ISTATIC_INITIALIZER_PROXY__COMPONENT_PROXY : // componentProxy
				setComponentProxy((IComponentTypeProxy) newValue);
				return;
			case ProxyPackage.ISTATIC_INITIALIZER_PROXY__NAME : // name
				setName((String) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ProxyPackage.ISTATIC_INITIALIZER_PROXY__COMPONENT_PROXY : // componentProxy
				// The typed null cast picks the IComponentTypeProxy overload; unsetting means
				// detaching.
				setComponentProxy((IComponentTypeProxy) null);
				return;
			case ProxyPackage.ISTATIC_INITIALIZER_PROXY__NAME : // name
				setName(NAME_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ProxyPackage.ISTATIC_INITIALIZER_PROXY__COMPONENT_PROXY : // componentProxy
				return componentProxy != null;
			case ProxyPackage.ISTATIC_INITIALIZER_PROXY__NAME : // name
				// Counts name as set only when it differs from NAME_EDEFAULT, with a null-safe
				// comparison in both directions.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		}
		return eDynamicIsSet(eFeature);
	}

} //IStaticInitializerProxyImpl

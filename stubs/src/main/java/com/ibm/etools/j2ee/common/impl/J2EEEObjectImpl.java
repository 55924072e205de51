/*
 * Stands in for the outside J2EE tooling API (deployment-descriptor models), which no registry
 * serves: written from its callers, built on EMF.
 */
package com.ibm.etools.j2ee.common.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Base of the model objects: every feature of the object's EClass is held by EMF itself
 * (containment, inverse references and notifications included), reached by its name.
 */
public abstract class J2EEEObjectImpl extends EObjectImpl {

	protected int eStaticFeatureCount() {
		return 0;
	}

	/** The feature of this object's class with the given name. */
	protected EStructuralFeature feature(String name) {
		EStructuralFeature feature = eClass().getEStructuralFeature(name);
		if (feature == null)
			throw new IllegalArgumentException(eClass().getName() + " has no feature " + name); //$NON-NLS-1$
		return feature;
	}

	protected Object get(String name) {
		return eGet(feature(name), true);
	}

	protected void set(String name, Object value) {
		eSet(feature(name), value);
	}

	protected EList list(String name) {
		return (EList) eGet(feature(name), true);
	}

	protected String string(String name) {
		return (String) get(name);
	}

	protected boolean bool(String name) {
		Object value = get(name);
		return value != null && ((Boolean) value).booleanValue();
	}

	protected boolean isSet(String name) {
		return eIsSet(feature(name));
	}

	public String toString() {
		EStructuralFeature name = eClass().getEStructuralFeature("name"); //$NON-NLS-1$
		return eClass().getName() + (name != null ? "(" + eGet(name) + ")" : ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}

/*
 * Part of the stand-in for the Hyades/TPTP common models (test profile, configuration, datapool,
 * common): the base of their model objects. Their features are the EMF features of the EClass that
 * HyadesMetaModel gives the object's class, kept by EMF's dynamic storage, so containment,
 * opposite references, notification and XMI load and save work as in generated code.
 */
package org.eclipse.hyades.models.common.util;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * A model object whose EClass is the one registered for its Java class.
 */
public abstract class HyadesObjectImpl extends DynamicEObjectImpl {

	protected HyadesObjectImpl() {
		eSetClass(HyadesMetaModel.eClassFor(getClass()));
	}

	/**
	 * Unlike generated EMF code, which has a field per feature, a misspelt name here fails only
	 * when called.
	 */
	private EStructuralFeature feature(String name) {
		EStructuralFeature feature = eClass().getEStructuralFeature(name);
		if (feature == null)
			throw new IllegalArgumentException(eClass().getName() + " has no feature " + name);
		return feature;
	}

	protected Object get(String name) {
		return eGet(feature(name));
	}

	protected void set(String name, Object value) {
		eSet(feature(name), value);
	}

	protected EList list(String name) {
		return (EList) eGet(feature(name));
	}

	protected String string(String name) {
		return (String) get(name);
	}

	protected boolean bool(String name) {
		Object value = get(name);
		return value != null && ((Boolean) value).booleanValue();
	}

	protected long longValue(String name) {
		Object value = get(name);
		return value == null ? 0 : ((Number) value).longValue();
	}

	protected int intValue(String name) {
		Object value = get(name);
		return value == null ? 0 : ((Number) value).intValue();
	}
}

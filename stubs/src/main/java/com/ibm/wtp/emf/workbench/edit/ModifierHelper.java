/*
 * Stands in for the J2EE tooling's workbench EMF helpers (the model modifier's change of one
 * feature), which no registry serves: written from its callers.
 */
package com.ibm.wtp.emf.workbench.edit;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * One change that a {@link ModelModifier} makes: the value of a feature of an owner, set or (after
 * {@link #doUnsetValue()}) removed.
 */
public class ModifierHelper {

	private EObject owner;

	private EStructuralFeature feature;

	private Object value;

	private boolean unset;

	public void setOwner(EObject owner) {
		this.owner = owner;
	}

	public EObject getOwner() {
		return owner;
	}

	public void setFeature(EStructuralFeature feature) {
		this.feature = feature;
	}

	public EStructuralFeature getFeature() {
		return feature;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public Object getValue() {
		return value;
	}

	/** Makes the change remove the value (from a list) or unset the feature. */
	public void doUnsetValue() {
		unset = true;
	}

	public boolean shouldUnsetValue() {
		return unset;
	}
}

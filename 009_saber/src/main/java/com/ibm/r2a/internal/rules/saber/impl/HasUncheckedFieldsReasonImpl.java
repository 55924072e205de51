package com.ibm.r2a.internal.rules.saber.impl;

import com.ibm.r2a.internal.rules.saber.HasUncheckedFieldsReason;
import com.ibm.r2a.internal.rules.saber.SaberPackage;

import java.util.Collection;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;

/**
 * An implementation of the model object '<em><b>Has Unchecked Fields Reason</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.r2a.internal.rules.saber.impl.HasUncheckedFieldsReasonImpl#getFieldNames <em>Field Names</em>}</li>
 * </ul>
 * </p>
 */
public class HasUncheckedFieldsReasonImpl extends IReasonImpl implements HasUncheckedFieldsReason {
	/**
	 * The cached value of the '{@link #getFieldNames() <em>Field Names</em>}' attribute list.
	 * @see #getFieldNames()
	 */
	protected EList fieldNames = null;

	/**
	 * Initialize the Has Unchecked Fields Reason
	 */
	protected HasUncheckedFieldsReasonImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return SaberPackage.eINSTANCE.getHasUncheckedFieldsReason();
	}

	/**
	 * Returns the names of the fields that should be definitely be checked 
	 */
	public EList getFieldNames() {
		if (fieldNames == null) {
			// Lazy creation; feature ID 0 here must match case 0
			// in eGet, eSet, eUnset and eIsSet.
			fieldNames = new EDataTypeUniqueEList(String.class, this, 0);
		}
		return fieldNames;
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getFieldNames();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getFieldNames().clear();
				// Replaces the list contents: clears first, then adds all of newValue, which must
				// be a Collection; duplicate names are dropped by the unique list.
				getFieldNames().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getFieldNames().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Reads the field rather than the getter so the check never allocates the list;
				// null and empty both count as unset.
				return fieldNames != null && !fieldNames.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (fieldNames: ");
		result.append(fieldNames);
		result.append(')');
		return result.toString();
	}

} //HasUncheckedFieldsReasonImpl

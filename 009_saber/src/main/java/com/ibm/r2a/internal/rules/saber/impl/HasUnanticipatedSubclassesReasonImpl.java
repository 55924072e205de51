package com.ibm.r2a.internal.rules.saber.impl;

import com.ibm.r2a.internal.rules.saber.HasUnanticipatedSubclassesReason;
import com.ibm.r2a.internal.rules.saber.SaberPackage;

import java.util.Collection;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;

/**
 * An implementation of the model object '<em><b>Has Unanticipated Subclasses Reason</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.r2a.internal.rules.saber.impl.HasUnanticipatedSubclassesReasonImpl#getSubclassNames <em>Subclass Names</em>}</li>
 * </ul>
 * </p>
 */
public class HasUnanticipatedSubclassesReasonImpl extends IReasonImpl implements HasUnanticipatedSubclassesReason {

	/**
	 * The cached value of the '{@link #getSubclassNames() <em>Subclass Names</em>}' attribute list.
	 * @see #getSubclassNames()
	 */
	protected EList subclassNames = null;

	/**
	 * Initialize the Has Unanticipated Subclasses Reason
	 */
	protected HasUnanticipatedSubclassesReasonImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return SaberPackage.eINSTANCE.getHasUnanticipatedSubclassesReason();
	}

	/**
	 * Returns the names of the classes that should be definitely be checked 
	 */
	public EList getSubclassNames() {
		// The list is created on first access, so a fresh object holds no list until something
		// reads this feature; eIsSet relies on that to report an untouched list as unset.
		if (subclassNames == null) {
			// The trailing 0 is the feature ID the list reports in its notifications and must
			// match case 0 in the reflective methods below.
			subclassNames = new EDataTypeUniqueEList(String.class, this, 0);
		}
		return subclassNames;
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getSubclassNames();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getSubclassNames().clear();
				// Setting replaces the whole list: old names are cleared first, then every element
				// of newValue is added, so newValue must be a Collection. Being a unique list,
				// repeated names are not added twice.
				getSubclassNames().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getSubclassNames().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Tests the field directly rather than calling getSubclassNames, so asking whether
				// the feature is set never creates the list; an empty list counts as unset.
				return subclassNames != null && !subclassNames.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy prints only the base description, because its own attribute values have not been
		// loaded.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (subclassNames: ");
		result.append(subclassNames);
		result.append(')');
		return result.toString();
	}

} //HasUnanticipatedSubclassesReasonImpl

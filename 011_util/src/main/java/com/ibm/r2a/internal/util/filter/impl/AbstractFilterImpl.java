package com.ibm.r2a.internal.util.filter.impl;

import com.ibm.r2a.internal.util.filter.AbstractFilter;
import com.ibm.r2a.internal.util.filter.FilterPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Abstract Filter</b></em>'.
 * <p>
 * The following features are implemented:
 *   <ul>
 *     <li>{@link com.ibm.r2a.internal.util.filter.impl.AbstractFilterImpl#getName <em>Name</em>}</li>
 *   </ul>
 * </p>
 */
public class AbstractFilterImpl extends EObjectImpl implements AbstractFilter {
	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected String name = NAME_EDEFAULT;

	protected AbstractFilterImpl() {
		super();
	}
	
	protected AbstractFilterImpl(String name) {
		this();
		setName(name);
	}

	/**
	 * EMF uses this metaclass for reflective access and feature IDs; subclasses override it so
	 * their own features resolve.
	 */
	protected EClass eStaticClass() {
		return FilterPackage.eINSTANCE.getAbstractFilter();
	}

	public String getName() {
		return name;
	}

	/**
	 * The old value is captured before assignment so the notification carries both the old and new
	 * name.
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FilterPackage.ABSTRACT_FILTER__NAME, oldName, name));
	}

	/**
	 * This is the job of the subclasses
	 */
	public boolean satisfies(Object obj) {
		// Satisfies has no meaning on the base filter; every concrete filter overrides it.
		throw new UnsupportedOperationException();
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Any feature other than the name falls through to dynamic EMF storage.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FilterPackage.ABSTRACT_FILTER__NAME:
				return getName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FilterPackage.ABSTRACT_FILTER__NAME:
				setName((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FilterPackage.ABSTRACT_FILTER__NAME:
				// Unsetting restores the default of null, which eIsSet then reports as not set.
				setName(NAME_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FilterPackage.ABSTRACT_FILTER__NAME:
				// With a null default, the name counts as set whenever it is non-null.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy has no loaded state, so only the base description is printed.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(')');
		return result.toString();
	}

} //AbstractFilterImpl

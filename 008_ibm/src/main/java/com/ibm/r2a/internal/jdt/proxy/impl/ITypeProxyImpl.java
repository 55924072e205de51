/*
 * Defines the EMF model object that stands for a Java type reference, holding a name and an array
 * dimension. getFullName joins the two into a source-style spelling through the static
 * appendDimension helper. setArrayDimension notifies attached adapters of each change. The
 * reflective methods route arrayDimension and name to their accessors and send other features to
 * the dynamic handlers.
 */
package com.ibm.r2a.internal.jdt.proxy.impl;

import com.ibm.r2a.internal.jdt.proxy.ITypeProxy;
import com.ibm.r2a.internal.jdt.proxy.ProxyPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * arrayDimension counts array levels, so 0 is a plain type and 2 is a two-level array.
 */
public class ITypeProxyImpl extends IJavaElementProxyImpl implements ITypeProxy {
	/**
	 * The default value of the '{@link #getArrayDimension() <em>Array Dimension</em>}' attribute.
	 * @see #getArrayDimension()
	 */
	protected static final int ARRAY_DIMENSION_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getArrayDimension() <em>Array Dimension</em>}' attribute.
	 * @see #getArrayDimension()
	 */
	protected int arrayDimension = ARRAY_DIMENSION_EDEFAULT;

	protected ITypeProxyImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ProxyPackage.eINSTANCE.getITypeProxy();
	}

	public int getArrayDimension() {
		return arrayDimension;
	}

	public void setArrayDimension(int newArrayDimension) {
		int oldArrayDimension = arrayDimension;
		arrayDimension = newArrayDimension;
		// Builds the SET notification only when adapters are listening, passing both old and new
		// values so listeners can see the change.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProxyPackage.ITYPE_PROXY__ARRAY_DIMENSION, oldArrayDimension, arrayDimension));
	}

	/**
	 * Example: name "String" with arrayDimension 2 yields "String[][]"; with 0 it yields just
	 * "String".
	 */
	public String getFullName() {
		StringBuffer buffer = new StringBuffer(getName());
		appendDimension(buffer, getArrayDimension());
		return buffer.toString();
	}

	/**
	 * Appends one "[]" per level. A dimension of zero or below appends nothing, because the loop
	 * body never runs.
	 */
	public static void appendDimension(StringBuffer buffer, int dimension) {
		for ( int index = 0 ; index < dimension ; index++ )
			buffer.append("[]");
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ProxyPackage.ITYPE_PROXY__ARRAY_DIMENSION : // arrayDimension
				// eGet returns Object, so the int is boxed.
				return new Integer(getArrayDimension());
			case ProxyPackage.ITYPE_PROXY__NAME : // name
				return getName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ProxyPackage.ITYPE_PROXY__ARRAY_DIMENSION : // arrayDimension
				// newValue must be an Integer; any other type fails the cast with
				// ClassCastException.
				setArrayDimension(((Integer) newValue).intValue());
				return;
			case ProxyPackage.ITYPE_PROXY__NAME : // name
				setName((String) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ProxyPackage.ITYPE_PROXY__ARRAY_DIMENSION : // arrayDimension
				setArrayDimension(ARRAY_DIMENSION_EDEFAULT);
				return;
			case ProxyPackage.ITYPE_PROXY__NAME : // name
				setName(NAME_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ProxyPackage.ITYPE_PROXY__ARRAY_DIMENSION : // arrayDimension
				// A dimension of 0 equals the default, so it reports as unset even after an
				// explicit setArrayDimension(0).
				return arrayDimension != ARRAY_DIMENSION_EDEFAULT;
			case ProxyPackage.ITYPE_PROXY__NAME : // name
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// An unresolved proxy prints only the inherited form and omits the attribute values.
		if (eIsProxy())
			return super.toString();

		// Example output tail: " (arrayDimension: 2)" is appended after the inherited text.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (arrayDimension: ");
		result.append(arrayDimension);
		result.append(')');
		return result.toString();
	}

} //ITypeProxyImpl

/*
 * Implements the operation-level tag container, whose only feature is a lazily created containment
 * list of ValueObjectMethod objects. Each reflective method switches on the feature ID, handles
 * the value object list directly and passes any other feature to the matching dynamic fallback of
 * EObjectImpl.
 */
package com.ibm.etools.ejb.sdo.WsSdoDoclet.impl;

import com.ibm.etools.ejb.sdo.WsSdoDoclet.WsSdoDocletPackage;
import com.ibm.etools.ejb.sdo.WsSdoDoclet.WsSdoOperationTags;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Operation Tags</b></em>'.
 *
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.ejb.sdo.WsSdoDoclet.impl.WsSdoOperationTagsImpl#getValueObject <em>Value Object</em>}</li>
 * </ul>
 * </p>
 */
public class WsSdoOperationTagsImpl extends EObjectImpl implements WsSdoOperationTags {
	/**
	 * The cached value of the '{@link #getValueObject() <em>Value Object</em>}' containment reference list.
	 * @see #getValueObject()
	 */
	protected EList valueObject = null;

	protected WsSdoOperationTagsImpl() {
		super();
	}

	protected EClass eStaticClass() {
		// Binds instances to the EClass built by the package, so the package must have been
		// initialized before reflective calls are made on this object.
		return WsSdoDocletPackage.eINSTANCE.getWsSdoOperationTags();
	}

	public EList getValueObject() {
		// The list is created on first access; eIsSet reads the field directly so that a query
		// does not allocate an empty list.
		if (valueObject == null) {
			// Arguments are the element type, this object as owner and the feature ID, so an
			// object added to the list gets this object as its container.
			valueObject = new EObjectContainmentEList(valueObjectMethodType==null?(valueObjectMethodType=WsSdoOperationTagsImpl.loadClass("com.ibm.etools.ejb.sdo.WsSdoDoclet.ValueObjectMethod")):valueObjectMethodType, this, WsSdoDocletPackage.WS_SDO_OPERATION_TAGS__VALUE_OBJECT);
		}
		return valueObject;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// A negative ID denotes the link to this object's own container rather than one of its
		// features, and that link is cleared through eBasicSetContainer.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case WsSdoDocletPackage.WS_SDO_OPERATION_TAGS__VALUE_OBJECT:
					// basicRemove takes the object out of the list without starting another
					// inverse update, because the caller is already handling the other end.
					return ((InternalEList)getValueObject()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WsSdoDocletPackage.WS_SDO_OPERATION_TAGS__VALUE_OBJECT:
				return getValueObject();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WsSdoDocletPackage.WS_SDO_OPERATION_TAGS__VALUE_OBJECT:
				// Setting replaces the whole list by clearing it and adding the new elements;
				// newValue must be a Collection or the cast throws ClassCastException.
				getValueObject().clear();
				getValueObject().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WsSdoDocletPackage.WS_SDO_OPERATION_TAGS__VALUE_OBJECT:
				getValueObject().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WsSdoDocletPackage.WS_SDO_OPERATION_TAGS__VALUE_OBJECT:
				// A list that exists but is empty counts as unset, the same state eUnset leaves
				// behind.
				return valueObject != null && !valueObject.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	// Element class of the value object list, loaded by name on first use and cached
	private static Class valueObjectMethodType = null;

	/**
	 * Like the package's loader, it rethrows a missing class as NoClassDefFoundError, here on the
	 * first call to getValueObject.
	 */
	static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException exception)
		{
			throw new NoClassDefFoundError(exception.getMessage());
		}
	}

} //WsSdoOperationTagsImpl

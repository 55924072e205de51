package com.ibm.rational.test.ct.core.model.behavior.impl;

import com.ibm.rational.test.ct.core.model.behavior.BehaviorPackage;
import com.ibm.rational.test.ct.core.model.behavior.NXTDefinitionElement;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;

public abstract class NXTDefinitionElementImpl extends EObjectImpl implements NXTDefinitionElement {
	
	/**
	 * Marks references whose target lives in a resource other than the referencing element's.
	 */
	public final static String URI_EXTERNAL_REFERENCE_PREFIX = "ext://"; 
	
	/**
	 * The default value of the '{@link #getUniqueId() <em>Unique Id</em>}' attribute.
	 * @see #getUniqueId()
	 */
	protected static final int UNIQUE_ID_EDEFAULT = 0;
	/**
	 * The cached value of the '{@link #getUniqueId() <em>Unique Id</em>}' attribute.
	 * @see #getUniqueId()
	 */
	protected int uniqueId = UNIQUE_ID_EDEFAULT;

	protected NXTDefinitionElementImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return BehaviorPackage.eINSTANCE.getNXTDefinitionElement();
	}

	public int getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(int newUniqueId) {
		uniqueId = newUniqueId;
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case BehaviorPackage.NXT_DEFINITION_ELEMENT__UNIQUE_ID:
				return new Integer(getUniqueId());
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case BehaviorPackage.NXT_DEFINITION_ELEMENT__UNIQUE_ID:
				setUniqueId(((Integer)newValue).intValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case BehaviorPackage.NXT_DEFINITION_ELEMENT__UNIQUE_ID:
				setUniqueId(UNIQUE_ID_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case BehaviorPackage.NXT_DEFINITION_ELEMENT__UNIQUE_ID:
				return uniqueId != UNIQUE_ID_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (uniqueId: ");
		result.append(uniqueId);
		result.append(')');
		return result.toString();
	}

	/**
	 * Returns the resource's fragment path for this element, or null if the element is not in a
	 * resource.
	 */
	public String getURI() {
		Resource resource = eResource();
		if (resource != null) {
			return resource.getURIFragment(this);
		}
		return null;
	}
	
	public String getURI(NXTDefinitionElement context) {
		if (context.eResource().equals(eResource())) {
			return getURI();
		}
		StringBuffer sb = new StringBuffer();
		sb.append(URI_EXTERNAL_REFERENCE_PREFIX);
		sb.append(EcoreUtil.getURI(this));
		return sb.toString();
	}
	

} //NXTDefinitionElementImpl

/*
 * Stores one boolean expanded flag as an EMF model object, and it starts as true. The flag can be
 * read and written through isExpanded/setExpanded or through the reflective eGet, eSet, eUnset and
 * eIsSet calls. Those reflective calls send the flag's feature ID to the accessors and pass any
 * other feature to the dynamic handling inherited from EObjectImpl.
 */
package com.ibm.rational.test.ct.core.model.behavior.impl;

import com.ibm.rational.test.ct.core.model.behavior.BehaviorPackage;
import com.ibm.rational.test.ct.core.model.behavior.NXTExpandable;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class NXTExpandableImpl extends EObjectImpl implements NXTExpandable  {

	protected static final boolean EXPANDED_EDEFAULT = true;

    protected NXTExpandableImpl() {
	    super();
	}

    protected EClass eStaticClass() {
	    return BehaviorPackage.eINSTANCE.getNXTExpandable();
	}

	/**
	 * Starts at EXPANDED_EDEFAULT, so a new instance is expanded until something sets it
	 * otherwise.
	 */
	protected boolean expanded = EXPANDED_EDEFAULT;

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean newExpanded) {
		// Assigns directly without calling eNotify, so adapters get no change notification from
		// this setter.
		expanded = newExpanded;
	}
	
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case BehaviorPackage.NXT_EXPANDABLE__EXPANDED:
                // Boxes the primitive into the shared Boolean constants for the reflective API.
                return isExpanded() ? Boolean.TRUE : Boolean.FALSE;
         }
        return eDynamicGet(eFeature, resolve);
    }
	
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case BehaviorPackage.NXT_EXPANDABLE__EXPANDED:
                // newValue must be a Boolean: null throws NullPointerException and any other type
                // throws ClassCastException.
                setExpanded(((Boolean)newValue).booleanValue());
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {

            case BehaviorPackage.NXT_EXPANDABLE__EXPANDED:
                setExpanded(EXPANDED_EDEFAULT);
                return;
        }
        eDynamicUnset(eFeature);
    }
    
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case BehaviorPackage.NXT_EXPANDABLE__EXPANDED:
                // Because the default is true, this reports set only when expanded is false; a
                // flag explicitly set to true reads as unset.
                return expanded != EXPANDED_EDEFAULT;
        }
        return eDynamicIsSet(eFeature);
    }

    public String toString() {
        // Proxies print only the base form, since their own state is not loaded.
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (expanded: ");
        result.append(expanded);
        result.append(')');
        return result.toString();
    }
}

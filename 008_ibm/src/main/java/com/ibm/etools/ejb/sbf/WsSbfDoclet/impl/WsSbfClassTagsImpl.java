/*
 * EMF model object that owns two lists of child objects, session facade entries and query entries,
 * through containment lists, so each element added gets this object as its container. The typed
 * getters create each list on first use, and the reflective eGet, eSet, eUnset and eIsSet methods
 * dispatch on the derived feature ID to those same lists. Any feature ID outside the two handled
 * here falls through to EMF's dynamic handlers. eInverseRemove is the hook EMF uses to drop a
 * child from the right list when that child is detached.
 */
package com.ibm.etools.ejb.sbf.WsSbfDoclet.impl;

import com.ibm.etools.ejb.sbf.WsSbfDoclet.WsSbfClassTags;
import com.ibm.etools.ejb.sbf.WsSbfDoclet.WsSbfDocletPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;
import com.ibm.etools.ejb.sbf.WsSbfDoclet.QueryDoclet;
import com.ibm.etools.ejb.sbf.WsSbfDoclet.SessionFacadeClass;

public class WsSbfClassTagsImpl extends EObjectImpl implements WsSbfClassTags {

	protected WsSbfClassTagsImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return WsSbfDocletPackage.eINSTANCE.getWsSbfClassTags();
	}

	/**
	 * The cached value of the '{@link #getSessionFacade() <em>Session Facade</em>}' containment
	 * reference list.
	 * @see #getSessionFacade()
	 */
	protected EList sessionFacade = null;

	/**
	 * The cached value of the '{@link #getQuery() <em>Query</em>}' containment reference list.
	 * @see #getQuery()
	 */
	protected EList query = null;

	/* (non-Javadoc)
	 * @see com.ibm.etools.ejb.sbf.WsSbfDoclet.WsSbfClassTags#getSessionFacade()
	 */
	public EList getSessionFacade() {
		// The list is created on first access and bound to this owner and the session facade
		// feature ID, so an object whose facades are never read holds no list at all.
		if (sessionFacade == null) {
			sessionFacade = new EObjectContainmentEList(SessionFacadeClass.class, this, WsSbfDocletPackage.WS_SBF_CLASS_TAGS__SESSION_FACADE);
		}
		return sessionFacade;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.ejb.sbf.WsSbfDoclet.WsSbfClassTags#getQuery()
	 */
	public EList getQuery() {
		if (query == null) {
			// Same lazy creation as the session facade list.
			query = new EObjectContainmentEList(QueryDoclet.class, this, WsSbfDocletPackage.WS_SBF_CLASS_TAGS__QUERY);
		}
		return query;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eInverseRemove(org.eclipse.emf.ecore.InternalEObject, int, java.lang.Class, org.eclipse.emf.common.notify.NotificationChain)
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// A non-negative ID names one of this object's own features; a negative ID refers to this
		// object's link to its container, which the final line clears.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case WsSbfDocletPackage.WS_SBF_CLASS_TAGS__SESSION_FACADE :
					// basicRemove takes the child out without starting another inverse update, and
					// it returns the notification chain for the caller to dispatch.
					return ((InternalEList) getSessionFacade()).basicRemove(otherEnd, msgs);
				case WsSbfDocletPackage.WS_SBF_CLASS_TAGS__QUERY :
					return ((InternalEList) getQuery()).basicRemove(otherEnd, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eGet(org.eclipse.emf.ecore.EStructuralFeature, boolean)
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WsSbfDocletPackage.WS_SBF_CLASS_TAGS__SESSION_FACADE :
				return getSessionFacade();
			case WsSbfDocletPackage.WS_SBF_CLASS_TAGS__QUERY :
				return getQuery();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eSet(org.eclipse.emf.ecore.EStructuralFeature, java.lang.Object)
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WsSbfDocletPackage.WS_SBF_CLASS_TAGS__SESSION_FACADE :
				// Clearing before addAll makes eSet a full replacement rather than a merge;
				// newValue must be a Collection, or the cast throws.
				getSessionFacade().clear();
				getSessionFacade().addAll((Collection) newValue);
				return;
			case WsSbfDocletPackage.WS_SBF_CLASS_TAGS__QUERY :
				getQuery().clear();
				getQuery().addAll((Collection) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eUnset(org.eclipse.emf.ecore.EStructuralFeature)
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WsSbfDocletPackage.WS_SBF_CLASS_TAGS__SESSION_FACADE :
				// After clearing, eIsSet reports false for this feature, because it tests for
				// emptiness.
				getSessionFacade().clear();
				return;
			case WsSbfDocletPackage.WS_SBF_CLASS_TAGS__QUERY :
				getQuery().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eIsSet(org.eclipse.emf.ecore.EStructuralFeature)
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WsSbfDocletPackage.WS_SBF_CLASS_TAGS__SESSION_FACADE :
				// The field is read directly instead of through the getter, so checking never
				// creates the list; a list that was created but never filled, such as after one
				// getSessionFacade() call, still counts as unset.
				return sessionFacade != null && !sessionFacade.isEmpty();
			case WsSbfDocletPackage.WS_SBF_CLASS_TAGS__QUERY :
				return query != null && !query.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

}

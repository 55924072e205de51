/*
 * Holds an ordered list of child filters under a name and exposes both through EMF's reflective
 * eGet, eSet, eUnset and eIsSet. Each of these switches on the derived feature ID and hands any
 * other feature to dynamic EMF storage. Subclasses such as AndFilter fill the list through
 * getFilters and read it in satisfies, and findFilter looks a child up by name. The list object
 * itself is never replaced: eSet and eUnset only clear it and refill it.
 */
package com.ibm.r2a.internal.util.filter.impl;

import com.ibm.r2a.internal.util.filter.AbstractFilter;
import com.ibm.r2a.internal.util.filter.AbstractMultiFilter;
import com.ibm.r2a.internal.util.filter.FilterPackage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Abstract Multi Filter</b></em>'.
 */
public class AbstractMultiFilterImpl extends AbstractFilterImpl implements AbstractMultiFilter {

	/**
	 * A plain ArrayList, so adding or removing children raises no EMF notification. It is assigned
	 * once here and never reassigned, so it is never null.
	 */
	private List filters = new ArrayList();

	protected AbstractMultiFilterImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return FilterPackage.eINSTANCE.getAbstractMultiFilter();
	}

	/**
	 * Returns the live list, not a copy, so callers add and remove children directly through it.
	 */
	public List getFilters() {
		return filters;
	}
	
	/**
	 * Scans in list order and returns the first child whose non-null name equals filterName, so
	 * with duplicate names the earliest one wins. Returns null if nothing matches; a null
	 * filterName never matches, because equals(null) is false.
	 */
	public AbstractFilter findFilter(String filterName) {
		AbstractFilter filter = null;
		for (Iterator i = getFilters().iterator(); i.hasNext();) {
			 AbstractFilter f = (AbstractFilter) i.next();			
			 if (f.getName() != null && f.getName().equals(filterName)) {
			 	filter = f;
			 	break;
			 }
		}
		return filter;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case FilterPackage.ABSTRACT_MULTI_FILTER__FILTERS:
					// Removal goes through InternalEList so no further inverse
					// notification is raised.
					return ((InternalEList)getFilters()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative featureID refers to the container side, so the object is detached from its
		// container.
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FilterPackage.ABSTRACT_MULTI_FILTER__NAME:
				return getName();
			case FilterPackage.ABSTRACT_MULTI_FILTER__FILTERS:
				return getFilters();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FilterPackage.ABSTRACT_MULTI_FILTER__NAME:
				setName((String)newValue);
				return;
			case FilterPackage.ABSTRACT_MULTI_FILTER__FILTERS:
				// Replaces the contents in place, so the same list object stays referenced;
				// newValue must be a Collection of filters.
				getFilters().clear();
				getFilters().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FilterPackage.ABSTRACT_MULTI_FILTER__NAME:
				setName(NAME_EDEFAULT);
				return;
			case FilterPackage.ABSTRACT_MULTI_FILTER__FILTERS:
				getFilters().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FilterPackage.ABSTRACT_MULTI_FILTER__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case FilterPackage.ABSTRACT_MULTI_FILTER__FILTERS:
				// An empty list counts as unset, which matches eUnset, since eUnset only clears
				// the list.
				return filters != null && !filters.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

} //AbstractMultiFilterImpl

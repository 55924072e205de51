/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.EModelElementImpl;
import org.eclipse.emf.ecore.util.EcoreEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Storage of every UML2 element: the annotations are the one field (feature 0, from
 * EModelElement); every other feature is kept in the dynamic settings that EMF manages for the
 * metaclass, so containment, opposites and notifications work as for any EMF object. Derived
 * features are computed by the subclasses through {@link #eGetDerived(EStructuralFeature)}; a
 * derived list is given as EMF gives one, unmodifiable and internal, so EMF's content iterators
 * can walk it.
 */
public abstract class UML2ElementBaseImpl extends EModelElementImpl {

	protected UML2ElementBaseImpl() {
		super();
	}

	/**
	 * Only the annotations are a Java field in this stub; every other feature is kept in the
	 * dynamic settings, unlike the generated UML2 classes, which hold each feature in a field of
	 * its own.
	 */
	protected int eStaticFeatureCount() {
		return 1;
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		EStructuralFeature feature = eClass().getEStructuralFeature(featureID);
		if (feature != null && feature.isDerived()) {
			Object value = eGetDerived(feature);
			if (value instanceof List && !(value instanceof InternalEList)) {
				List list = (List) value;
				return new EcoreEList.UnmodifiableEList(this, feature, list.size(), list.toArray());
			}
			return value;
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public boolean eIsSet(int featureID) {
		EStructuralFeature feature = eClass().getEStructuralFeature(featureID);
		if (feature != null && feature.isDerived()) {
			Object value = eGetDerived(feature);
			return value instanceof Collection ? !((Collection) value).isEmpty() : value != null;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * The id in this element's metaclass of the feature that has the id in the supertype whose
	 * interface is baseClass: a supertype after the first numbers its features from 0 as well, as
	 * an inverse add or remove of one of its features (an opposite's end) names it.
	 */
	public int eDerivedStructuralFeatureID(int baseFeatureID, java.lang.Class baseClass) {
		for (Iterator i = eClass().getEAllSuperTypes().iterator(); baseClass != null && i.hasNext();) {
			EClass supertype = (EClass) i.next();
			if (supertype.getInstanceClass() == baseClass) {
				return eClass().getFeatureID(supertype.getEStructuralFeature(baseFeatureID));
			}
		}
		return baseFeatureID;
	}

	/**
	 * The value of a derived feature of this element's metaclass.
	 */
	protected Object eGetDerived(EStructuralFeature feature) {
		throw new IllegalArgumentException("No derived feature " + feature.getName()); //$NON-NLS-1$
	}
}

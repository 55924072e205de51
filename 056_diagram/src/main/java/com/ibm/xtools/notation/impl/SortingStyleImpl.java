/*
 * Stores a sorting key and a sorting direction for a style object. Each getter and setter passes
 * the matching notation-package feature to EMF's reflective eGet (with proxy resolution on) or
 * eSet.
 */
package com.ibm.xtools.notation.impl;

import com.ibm.xtools.notation.NotationPackage;
import com.ibm.xtools.notation.SortingDirection;
import com.ibm.xtools.notation.SortingStyle;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * The implementation of the 'SortingStyle' class.
 */
public class SortingStyleImpl extends EObjectImpl implements SortingStyle {

	protected SortingStyleImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return NotationPackage.eINSTANCE.getSortingStyle();
	}

	/**
	 * Every feature is kept in the dynamic settings that EMF manages for the class.
	 */
	protected int eStaticFeatureCount() {
		return 0;
	}

	public String getSortingKey() {
		return (String) eGet(NotationPackage.eINSTANCE.getSortingStyle_SortingKey(), true);
	}

	public void setSortingKey(String value) {
		eSet(NotationPackage.eINSTANCE.getSortingStyle_SortingKey(), value);
	}

	public SortingDirection getSortingDirection() {
		// The direction is an object type rather than a boxed primitive, so the value from eGet is
		// only cast and is returned without unboxing.
		return (SortingDirection) eGet(NotationPackage.eINSTANCE.getSortingStyle_SortingDirection(), true);
	}

	public void setSortingDirection(SortingDirection value) {
		eSet(NotationPackage.eINSTANCE.getSortingStyle_SortingDirection(), value);
	}
}

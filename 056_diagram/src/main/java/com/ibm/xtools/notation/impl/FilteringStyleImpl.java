/*
 * Style that keeps a filtering enumeration value and a list of filtered objects, both stored
 * reflectively through eGet and eSet.
 */
package com.ibm.xtools.notation.impl;

import com.ibm.xtools.notation.Filtering;
import com.ibm.xtools.notation.FilteringStyle;
import com.ibm.xtools.notation.NotationPackage;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * The implementation of the 'FilteringStyle' class.
 */
public class FilteringStyleImpl extends EObjectImpl implements FilteringStyle {

	protected FilteringStyleImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return NotationPackage.eINSTANCE.getFilteringStyle();
	}

	/**
	 * Every feature is kept in the dynamic settings that EMF manages for the class.
	 */
	protected int eStaticFeatureCount() {
		return 0;
	}

	public Filtering getFiltering() {
		return (Filtering) eGet(NotationPackage.eINSTANCE.getFilteringStyle_Filtering(), true);
	}

	public void setFiltering(Filtering value) {
		eSet(NotationPackage.eINSTANCE.getFilteringStyle_Filtering(), value);
	}

	/**
	 * The live list of a many-valued cross reference to any EObject. It does not own the objects,
	 * and since the reference is not a containment, eGet with resolve true resolves proxies found
	 * in it.
	 */
	public EList getFilteredObjects() {
		return (EList) eGet(NotationPackage.eINSTANCE.getFilteringStyle_FilteredObjects(), true);
	}
}

package com.ibm.xtools.notation.impl;

import com.ibm.xtools.notation.NotationPackage;
import com.ibm.xtools.notation.RelativeBendpoints;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * The implementation of the 'RelativeBendpoints' class.
 */
public class RelativeBendpointsImpl extends EObjectImpl implements RelativeBendpoints {

	protected RelativeBendpointsImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return NotationPackage.eINSTANCE.getRelativeBendpoints();
	}

	/**
	 * Every feature is kept in the dynamic settings that EMF manages for the class.
	 */
	protected int eStaticFeatureCount() {
		return 0;
	}

	public EList getPoints() {
		// The list is the feature's own EMF list, so callers change the points in place; there is
		// no setter.
		return (EList) eGet(NotationPackage.eINSTANCE.getRelativeBendpoints_Points(), true);
	}
}

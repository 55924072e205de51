/*
 * Implements the useClassifierShape flag on top of the stereotype style by reading and writing it
 * through EMF's reflective eGet and eSet.
 */
package com.ibm.xtools.umlnotation.impl;

import com.ibm.xtools.umlnotation.UMLClassifierStyle;
import com.ibm.xtools.umlnotation.UmlnotationPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * The implementation of the 'UMLClassifierStyle' class.
 */
public class UMLClassifierStyleImpl extends UMLStereotypeStyleImpl implements UMLClassifierStyle {

	protected UMLClassifierStyleImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UmlnotationPackage.eINSTANCE.getUMLClassifierStyle();
	}

	public boolean isUseClassifierShape() {
		return ((Boolean) eGet(UmlnotationPackage.eINSTANCE.getUMLClassifierStyle_UseClassifierShape(), true)).booleanValue();
	}

	/**
	 * Stores either the shared Boolean.TRUE or the shared Boolean.FALSE, so the getter's cast to
	 * Boolean holds.
	 */
	public void setUseClassifierShape(boolean value) {
		eSet(UmlnotationPackage.eINSTANCE.getUMLClassifierStyle_UseClassifierShape(), (value ? Boolean.TRUE : Boolean.FALSE));
	}
}

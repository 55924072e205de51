/*
 * Component style object that adds one flag, showWhiteBox, on top of the classifier style. The
 * flag is read and written through the package's attribute object with the reflective eGet and
 * eSet, not through a Java field.
 */
package com.ibm.xtools.umlnotation.impl;

import com.ibm.xtools.umlnotation.UMLComponentStyle;
import com.ibm.xtools.umlnotation.UmlnotationPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * The implementation of the 'UMLComponentStyle' class.
 */
public class UMLComponentStyleImpl extends UMLClassifierStyleImpl implements UMLComponentStyle {

	protected UMLComponentStyleImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UmlnotationPackage.eINSTANCE.getUMLComponentStyle();
	}

	public boolean isShowWhiteBox() {
		return ((Boolean) eGet(UmlnotationPackage.eINSTANCE.getUMLComponentStyle_ShowWhiteBox(), true)).booleanValue();
	}

	public void setShowWhiteBox(boolean value) {
		// Boxes with the shared Boolean constants, so no new wrapper is allocated on each call.
		eSet(UmlnotationPackage.eINSTANCE.getUMLComponentStyle_ShowWhiteBox(), (value ? Boolean.TRUE : Boolean.FALSE));
	}
}

/*
 * Standalone style holding how list entries are shown: a visibility display and a stereotype
 * display, each an enumeration value, and a signature flag. Every value goes through the
 * reflective eGet and eSet, using the attribute objects that UmlnotationPackageImpl creates for
 * UMLListStyle. Other style classes reuse those same attribute objects where the model makes
 * UMLListStyle one of their supertypes.
 */
package com.ibm.xtools.umlnotation.impl;

import com.ibm.xtools.umlnotation.UMLListStereotypeDisplay;
import com.ibm.xtools.umlnotation.UMLListStyle;
import com.ibm.xtools.umlnotation.UMLListVisibilityDisplay;
import com.ibm.xtools.umlnotation.UmlnotationPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * The implementation of the 'UMLListStyle' class.
 */
public class UMLListStyleImpl extends EObjectImpl implements UMLListStyle {

	protected UMLListStyleImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UmlnotationPackage.eINSTANCE.getUMLListStyle();
	}

	/**
	 * Every feature is kept in the dynamic settings that EMF manages for the class.
	 */
	protected int eStaticFeatureCount() {
		return 0;
	}

	public UMLListVisibilityDisplay getShowListVisibility() {
		// The cast matches the attribute's type, the UMLListVisibilityDisplay enumeration built by
		// the package, whose literal instances are that Java enumerator class.
		return (UMLListVisibilityDisplay) eGet(UmlnotationPackage.eINSTANCE.getUMLListStyle_ShowListVisibility(), true);
	}

	public void setShowListVisibility(UMLListVisibilityDisplay value) {
		eSet(UmlnotationPackage.eINSTANCE.getUMLListStyle_ShowListVisibility(), value);
	}

	public UMLListStereotypeDisplay getShowListStereotype() {
		return (UMLListStereotypeDisplay) eGet(UmlnotationPackage.eINSTANCE.getUMLListStyle_ShowListStereotype(), true);
	}

	public void setShowListStereotype(UMLListStereotypeDisplay value) {
		eSet(UmlnotationPackage.eINSTANCE.getUMLListStyle_ShowListStereotype(), value);
	}

	public boolean isShowListSignature() {
		return ((Boolean) eGet(UmlnotationPackage.eINSTANCE.getUMLListStyle_ShowListSignature(), true)).booleanValue();
	}

	public void setShowListSignature(boolean value) {
		eSet(UmlnotationPackage.eINSTANCE.getUMLListStyle_ShowListSignature(), (value ? Boolean.TRUE : Boolean.FALSE));
	}
}

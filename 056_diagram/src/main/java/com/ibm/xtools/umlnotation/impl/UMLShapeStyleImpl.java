/*
 * Shape style that mixes stereotype, name and list display settings into the notation shape style.
 * The model class lists ShapeStyle, UMLStereotypeStyle, UMLNameStyle and UMLListStyle as
 * supertypes, yet the Java class extends only ShapeStyleImpl. Every added accessor therefore reads
 * and stores through the reflective eGet and eSet, using the attribute object owned by the
 * mixed-in type.
 */
package com.ibm.xtools.umlnotation.impl;

import com.ibm.xtools.notation.impl.ShapeStyleImpl;
import com.ibm.xtools.umlnotation.UMLListStereotypeDisplay;
import com.ibm.xtools.umlnotation.UMLListVisibilityDisplay;
import com.ibm.xtools.umlnotation.UMLShapeStyle;
import com.ibm.xtools.umlnotation.UMLStereotypeDisplay;
import com.ibm.xtools.umlnotation.UmlnotationPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * The implementation of the 'UMLShapeStyle' class.
 */
public class UMLShapeStyleImpl extends ShapeStyleImpl implements UMLShapeStyle {

	protected UMLShapeStyleImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UmlnotationPackage.eINSTANCE.getUMLShapeStyle();
	}

	public UMLStereotypeDisplay getShowStereotype() {
		// Shares the showStereotype attribute object with the stereotype, classifier and connector
		// styles, so a reflective eGet or eSet with that feature reaches the same value as this
		// method.
		return (UMLStereotypeDisplay) eGet(UmlnotationPackage.eINSTANCE.getUMLStereotypeStyle_ShowStereotype(), true);
	}

	public void setShowStereotype(UMLStereotypeDisplay value) {
		eSet(UmlnotationPackage.eINSTANCE.getUMLStereotypeStyle_ShowStereotype(), value);
	}

	public boolean isShowParentName() {
		// Reads the name style's flag; the unboxing expects eGet to return a Boolean.
		return ((Boolean) eGet(UmlnotationPackage.eINSTANCE.getUMLNameStyle_ShowParentName(), true)).booleanValue();
	}

	public void setShowParentName(boolean value) {
		eSet(UmlnotationPackage.eINSTANCE.getUMLNameStyle_ShowParentName(), (value ? Boolean.TRUE : Boolean.FALSE));
	}

	public UMLListVisibilityDisplay getShowListVisibility() {
		// The list display accessors mirror UMLListStyleImpl and use its three attributes.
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

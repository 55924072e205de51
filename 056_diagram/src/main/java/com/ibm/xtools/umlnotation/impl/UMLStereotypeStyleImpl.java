package com.ibm.xtools.umlnotation.impl;

import com.ibm.xtools.umlnotation.UMLStereotypeDisplay;
import com.ibm.xtools.umlnotation.UMLStereotypeStyle;
import com.ibm.xtools.umlnotation.UmlnotationPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * The implementation of the 'UMLStereotypeStyle' class.
 */
public class UMLStereotypeStyleImpl extends EObjectImpl implements UMLStereotypeStyle {

	/**
	 * Protected: instances come from UmlnotationFactoryImpl.createUMLStereotypeStyle.
	 */
	protected UMLStereotypeStyleImpl() {
		super();
	}

	/**
	 * UMLStereotypeStyle is a supertype of UMLClassifierStyle, UMLShapeStyle and
	 * UMLConnectorStyle, and through UMLClassifierStyle of UMLComponentStyle. All of them
	 * therefore carry showStereotype.
	 */
	protected EClass eStaticClass() {
		return UmlnotationPackage.eINSTANCE.getUMLStereotypeStyle();
	}

	/**
	 * Every feature is kept in the dynamic settings that EMF manages for the class.
	 */
	protected int eStaticFeatureCount() {
		return 0;
	}

	public UMLStereotypeDisplay getShowStereotype() {
		return (UMLStereotypeDisplay) eGet(UmlnotationPackage.eINSTANCE.getUMLStereotypeStyle_ShowStereotype(), true);
	}

	public void setShowStereotype(UMLStereotypeDisplay value) {
		eSet(UmlnotationPackage.eINSTANCE.getUMLStereotypeStyle_ShowStereotype(), value);
	}
}

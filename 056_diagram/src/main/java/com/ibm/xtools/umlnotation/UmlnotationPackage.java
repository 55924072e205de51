package com.ibm.xtools.umlnotation;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;

/**
 * The umlnotation model as an EMF package: its classes, features and enumerations, built when first
 * used and registered under its namespace URI.
 */
public interface UmlnotationPackage extends EPackage {

	String eNAME = "umlnotation"; //$NON-NLS-1$

	/**
	 * Saved models refer to the package by this URI, so changing it stops existing files from
	 * resolving to this package.
	 */
	String eNS_URI = "http:///com/ibm/xtools/umlnotation.ecore"; //$NON-NLS-1$

	String eNS_PREFIX = "com.ibm.xtools.umlnotation"; //$NON-NLS-1$

	/**
	 * The package, built on first use.
	 */
	UmlnotationPackage eINSTANCE = com.ibm.xtools.umlnotation.impl.UmlnotationPackageImpl.init();

	/**
	 * These return the model's metaobjects. The implementation classes read and write every
	 * attribute through these features, not through fields.
	 */
	EClass getUMLStereotypeStyle();
	EAttribute getUMLStereotypeStyle_ShowStereotype();
	EClass getUMLNameStyle();
	EAttribute getUMLNameStyle_ShowParentName();
	EClass getUMLListStyle();
	EAttribute getUMLListStyle_ShowListVisibility();
	EAttribute getUMLListStyle_ShowListStereotype();
	EAttribute getUMLListStyle_ShowListSignature();
	EClass getUMLClassifierStyle();
	EAttribute getUMLClassifierStyle_UseClassifierShape();
	EClass getUMLComponentStyle();
	EAttribute getUMLComponentStyle_ShowWhiteBox();
	EClass getUMLDiagramStyle();
	EAttribute getUMLDiagramStyle_UseAliasName();
	EClass getUMLShapeStyle();
	EClass getUMLConnectorStyle();
	EClass getUMLFrameStyle();
	EClass getUMLListCompartmentStyle();
	EClass getUMLShapeCompartmentStyle();
	EEnum getUMLDiagramKind();
	EEnum getUMLStereotypeDisplay();
	EEnum getUMLListStereotypeDisplay();
	EEnum getUMLListVisibilityDisplay();
}

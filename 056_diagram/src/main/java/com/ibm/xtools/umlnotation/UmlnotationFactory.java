package com.ibm.xtools.umlnotation;

import org.eclipse.emf.ecore.EFactory;

/**
 * Creates the objects of the umlnotation model.
 */
public interface UmlnotationFactory extends EFactory {

	/**
	 * The factory of the package.
	 */
	UmlnotationFactory eINSTANCE = com.ibm.xtools.umlnotation.impl.UmlnotationFactoryImpl.init();

	/**
	 * A new UMLStereotypeStyle.
	 */
	UMLStereotypeStyle createUMLStereotypeStyle();

	/**
	 * A new UMLNameStyle.
	 */
	UMLNameStyle createUMLNameStyle();

	/**
	 * A new UMLListStyle.
	 */
	UMLListStyle createUMLListStyle();

	/**
	 * A new UMLClassifierStyle.
	 */
	UMLClassifierStyle createUMLClassifierStyle();

	/**
	 * A new UMLComponentStyle.
	 */
	UMLComponentStyle createUMLComponentStyle();

	/**
	 * A new UMLDiagramStyle.
	 */
	UMLDiagramStyle createUMLDiagramStyle();

	/**
	 * A new UMLShapeStyle.
	 */
	UMLShapeStyle createUMLShapeStyle();

	/**
	 * A new UMLConnectorStyle.
	 */
	UMLConnectorStyle createUMLConnectorStyle();

	/**
	 * A new UMLFrameStyle.
	 */
	UMLFrameStyle createUMLFrameStyle();

	/**
	 * A new UMLListCompartmentStyle.
	 */
	UMLListCompartmentStyle createUMLListCompartmentStyle();

	/**
	 * A new UMLShapeCompartmentStyle.
	 */
	UMLShapeCompartmentStyle createUMLShapeCompartmentStyle();
}

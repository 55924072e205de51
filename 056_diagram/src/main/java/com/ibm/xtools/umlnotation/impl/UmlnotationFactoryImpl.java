/*
 * Factory that turns model classes of the umlnotation package into their Java implementation
 * objects and parses enumeration values from text. create checks the class's package, then matches
 * the class by identity against the EClass objects from UmlnotationPackage and calls the matching
 * create method. The package passes a new instance of this factory to its constructor, and init
 * returns that instance from the package.
 */
package com.ibm.xtools.umlnotation.impl;

import com.ibm.xtools.umlnotation.UMLClassifierStyle;
import com.ibm.xtools.umlnotation.UMLComponentStyle;
import com.ibm.xtools.umlnotation.UMLConnectorStyle;
import com.ibm.xtools.umlnotation.UMLDiagramStyle;
import com.ibm.xtools.umlnotation.UMLFrameStyle;
import com.ibm.xtools.umlnotation.UMLListCompartmentStyle;
import com.ibm.xtools.umlnotation.UMLListStyle;
import com.ibm.xtools.umlnotation.UMLNameStyle;
import com.ibm.xtools.umlnotation.UMLShapeCompartmentStyle;
import com.ibm.xtools.umlnotation.UMLShapeStyle;
import com.ibm.xtools.umlnotation.UMLStereotypeStyle;
import com.ibm.xtools.umlnotation.UmlnotationFactory;
import com.ibm.xtools.umlnotation.UmlnotationPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * Creates the objects of the umlnotation model.
 */
public class UmlnotationFactoryImpl extends EFactoryImpl implements UmlnotationFactory {

	/**
	 * The factory of the package (the package is built first if need be).
	 */
	public static UmlnotationFactory init() {
		// The cast holds because UmlnotationPackageImpl's constructor installs a
		// UmlnotationFactoryImpl as the package's factory.
		return (UmlnotationFactory) UmlnotationPackage.eINSTANCE.getEFactoryInstance();
	}

	public UmlnotationFactoryImpl() {
		super();
	}

	public EObject create(EClass eClass) {
		// Classes of other packages go straight to the EFactoryImpl default, so only this
		// package's classes reach the identity checks below.
		if (eClass.getEPackage() != UmlnotationPackage.eINSTANCE) {
			return super.create(eClass);
		}
		UmlnotationPackage p = UmlnotationPackage.eINSTANCE;
		// Comparisons are by object identity, so eClass must be the very EClass from this package,
		// not a copy with the same name.
		if (eClass == p.getUMLStereotypeStyle()) {
			return createUMLStereotypeStyle();
		}
		if (eClass == p.getUMLNameStyle()) {
			return createUMLNameStyle();
		}
		if (eClass == p.getUMLListStyle()) {
			return createUMLListStyle();
		}
		if (eClass == p.getUMLClassifierStyle()) {
			return createUMLClassifierStyle();
		}
		if (eClass == p.getUMLComponentStyle()) {
			return createUMLComponentStyle();
		}
		if (eClass == p.getUMLDiagramStyle()) {
			return createUMLDiagramStyle();
		}
		if (eClass == p.getUMLShapeStyle()) {
			return createUMLShapeStyle();
		}
		if (eClass == p.getUMLConnectorStyle()) {
			return createUMLConnectorStyle();
		}
		if (eClass == p.getUMLFrameStyle()) {
			return createUMLFrameStyle();
		}
		if (eClass == p.getUMLListCompartmentStyle()) {
			return createUMLListCompartmentStyle();
		}
		if (eClass == p.getUMLShapeCompartmentStyle()) {
			return createUMLShapeCompartmentStyle();
		}
		// A class of this package with no matching branch falls back to the default creation.
		return super.create(eClass);
	}

	/**
	 * The implementation constructors are protected, so code outside this package gets instances
	 * through these methods or create.
	 */
	public UMLStereotypeStyle createUMLStereotypeStyle() {
		return new UMLStereotypeStyleImpl();
	}

	public UMLNameStyle createUMLNameStyle() {
		return new UMLNameStyleImpl();
	}

	public UMLListStyle createUMLListStyle() {
		return new UMLListStyleImpl();
	}

	public UMLClassifierStyle createUMLClassifierStyle() {
		return new UMLClassifierStyleImpl();
	}

	public UMLComponentStyle createUMLComponentStyle() {
		return new UMLComponentStyleImpl();
	}

	public UMLDiagramStyle createUMLDiagramStyle() {
		return new UMLDiagramStyleImpl();
	}

	public UMLShapeStyle createUMLShapeStyle() {
		return new UMLShapeStyleImpl();
	}

	public UMLConnectorStyle createUMLConnectorStyle() {
		return new UMLConnectorStyleImpl();
	}

	public UMLFrameStyle createUMLFrameStyle() {
		return new UMLFrameStyleImpl();
	}

	public UMLListCompartmentStyle createUMLListCompartmentStyle() {
		return new UMLListCompartmentStyleImpl();
	}

	public UMLShapeCompartmentStyle createUMLShapeCompartmentStyle() {
		return new UMLShapeCompartmentStyleImpl();
	}

	/**
	 * Reads a value of a data type from its text: an enumeration's literal.
	 */
	public Object createFromString(EDataType eDataType, String value) {
		// A null value, or a data type that is not an enumeration, is handled by the default
		// conversion.
		if (eDataType instanceof EEnum && value != null) {
			// Lookup is by literal text, not by literal name, so the string must match the literal
			// exactly.
			EEnumLiteral literal = ((EEnum) eDataType).getEEnumLiteralByLiteral(value);
			// An unknown value throws instead of returning null; for example 'x' for
			// UMLStereotypeDisplay gives the message The value 'x' is not a literal of
			// 'UMLStereotypeDisplay'.
			if (literal == null) {
				throw new IllegalArgumentException("The value '" + value + "' is not a literal of '" //$NON-NLS-1$ //$NON-NLS-2$
					+ eDataType.getName() + "'"); //$NON-NLS-1$
			}
			// Returns the Enumerator that the package stored on the literal when it built the
			// enumeration, which is the Java constant itself.
			return literal.getInstance();
		}
		return super.createFromString(eDataType, value);
	}
}

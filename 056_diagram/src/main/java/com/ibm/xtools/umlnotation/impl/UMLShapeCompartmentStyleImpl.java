/*
 * Shape compartment style with a title and a collapsed flag. The model class has TitleStyle and
 * DrawerStyle as supertypes, but the Java class extends only TitleStyleImpl.
 */
package com.ibm.xtools.umlnotation.impl;

import com.ibm.xtools.notation.NotationPackage;
import com.ibm.xtools.notation.impl.TitleStyleImpl;
import com.ibm.xtools.umlnotation.UMLShapeCompartmentStyle;
import com.ibm.xtools.umlnotation.UmlnotationPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * The implementation of the 'UMLShapeCompartmentStyle' class.
 */
public class UMLShapeCompartmentStyleImpl extends TitleStyleImpl implements UMLShapeCompartmentStyle {

	protected UMLShapeCompartmentStyleImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UmlnotationPackage.eINSTANCE.getUMLShapeCompartmentStyle();
	}

	public boolean isCollapsed() {
		// Collapsed is a DrawerStyle attribute, so it is reached through NotationPackage's feature
		// object rather than an inherited field.
		return ((Boolean) eGet(NotationPackage.eINSTANCE.getDrawerStyle_Collapsed(), true)).booleanValue();
	}

	public void setCollapsed(boolean value) {
		eSet(NotationPackage.eINSTANCE.getDrawerStyle_Collapsed(), (value ? Boolean.TRUE : Boolean.FALSE));
	}
}

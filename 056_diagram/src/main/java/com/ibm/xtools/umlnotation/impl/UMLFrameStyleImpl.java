/*
 * Frame style that adds no features of its own: its model class has only the notation shape style
 * as supertype, so all of its state is handled by ShapeStyleImpl.
 */
package com.ibm.xtools.umlnotation.impl;

import com.ibm.xtools.notation.impl.ShapeStyleImpl;
import com.ibm.xtools.umlnotation.UMLFrameStyle;
import com.ibm.xtools.umlnotation.UmlnotationPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * The implementation of the 'UMLFrameStyle' class.
 */
public class UMLFrameStyleImpl extends ShapeStyleImpl implements UMLFrameStyle {

	protected UMLFrameStyleImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UmlnotationPackage.eINSTANCE.getUMLFrameStyle();
	}
}

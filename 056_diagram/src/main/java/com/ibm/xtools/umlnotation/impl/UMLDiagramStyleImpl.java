package com.ibm.xtools.umlnotation.impl;

import com.ibm.xtools.umlnotation.UMLDiagramStyle;
import com.ibm.xtools.umlnotation.UmlnotationPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * The implementation of the 'UMLDiagramStyle' class.
 */
public class UMLDiagramStyleImpl extends EObjectImpl implements UMLDiagramStyle {

	protected UMLDiagramStyleImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UmlnotationPackage.eINSTANCE.getUMLDiagramStyle();
	}

	/**
	 * Every feature is kept in the dynamic settings that EMF manages for the class.
	 */
	protected int eStaticFeatureCount() {
		return 0;
	}

	public boolean isUseAliasName() {
		// The value comes through eGet, as eStaticFeatureCount returns zero, and the Boolean is
		// unboxed here.
		return ((Boolean) eGet(UmlnotationPackage.eINSTANCE.getUMLDiagramStyle_UseAliasName(), true)).booleanValue();
	}

	public void setUseAliasName(boolean value) {
		// The boolean is passed to eSet as one of the two Boolean constants.
		eSet(UmlnotationPackage.eINSTANCE.getUMLDiagramStyle_UseAliasName(), (value ? Boolean.TRUE : Boolean.FALSE));
	}
}

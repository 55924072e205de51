package com.ibm.xtools.umlnotation.impl;

import com.ibm.xtools.umlnotation.UMLNameStyle;
import com.ibm.xtools.umlnotation.UmlnotationPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * The implementation of the 'UMLNameStyle' class.
 */
public class UMLNameStyleImpl extends EObjectImpl implements UMLNameStyle {

	/**
	 * Protected: instances come from UmlnotationFactoryImpl.createUMLNameStyle.
	 */
	protected UMLNameStyleImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UmlnotationPackage.eINSTANCE.getUMLNameStyle();
	}

	/**
	 * Every feature is kept in the dynamic settings that EMF manages for the class.
	 */
	protected int eStaticFeatureCount() {
		return 0;
	}

	public boolean isShowParentName() {
		// The UMLNameStyle EClass is a supertype of UMLShapeStyle, so UMLShapeStyleImpl reads this
		// same showParentName feature.
		return ((Boolean) eGet(UmlnotationPackage.eINSTANCE.getUMLNameStyle_ShowParentName(), true)).booleanValue();
	}

	public void setShowParentName(boolean value) {
		eSet(UmlnotationPackage.eINSTANCE.getUMLNameStyle_ShowParentName(), (value ? Boolean.TRUE : Boolean.FALSE));
	}
}

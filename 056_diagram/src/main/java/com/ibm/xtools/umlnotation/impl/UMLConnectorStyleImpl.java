/*
 * Connector style that also carries the stereotype display setting. The Java class extends
 * ConnectorStyleImpl, while the model adds UMLStereotypeStyle as a second supertype, so
 * showStereotype is stored and fetched reflectively.
 */
package com.ibm.xtools.umlnotation.impl;

import com.ibm.xtools.notation.impl.ConnectorStyleImpl;
import com.ibm.xtools.umlnotation.UMLConnectorStyle;
import com.ibm.xtools.umlnotation.UMLStereotypeDisplay;
import com.ibm.xtools.umlnotation.UmlnotationPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * The implementation of the 'UMLConnectorStyle' class.
 */
public class UMLConnectorStyleImpl extends ConnectorStyleImpl implements UMLConnectorStyle {

	protected UMLConnectorStyleImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UmlnotationPackage.eINSTANCE.getUMLConnectorStyle();
	}

	public UMLStereotypeDisplay getShowStereotype() {
		// Uses the attribute owned by UMLStereotypeStyle, the same feature object that the
		// stereotype-only style reads.
		return (UMLStereotypeDisplay) eGet(UmlnotationPackage.eINSTANCE.getUMLStereotypeStyle_ShowStereotype(), true);
	}

	public void setShowStereotype(UMLStereotypeDisplay value) {
		eSet(UmlnotationPackage.eINSTANCE.getUMLStereotypeStyle_ShowStereotype(), value);
	}
}

/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.InputPin;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.QualifierValue;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'QualifierValue' metaclass.
 */
public class QualifierValueImpl extends ElementImpl implements QualifierValue {

	protected QualifierValueImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getQualifierValue();
	}

	public Property getQualifier() {
		return (Property) eGet(UML2Package.eINSTANCE.getQualifierValue_Qualifier(), true);
	}

	public void setQualifier(Property value) {
		eSet(UML2Package.eINSTANCE.getQualifierValue_Qualifier(), value);
	}

	public InputPin getValue() {
		return (InputPin) eGet(UML2Package.eINSTANCE.getQualifierValue_Value(), true);
	}

	public void setValue(InputPin value) {
		eSet(UML2Package.eINSTANCE.getQualifierValue_Value(), value);
	}
}

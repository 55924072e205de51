/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.InputPin;
import org.eclipse.uml2.LinkEndData;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.QualifierValue;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'LinkEndData' metaclass.
 */
public class LinkEndDataImpl extends ElementImpl implements LinkEndData {

	protected LinkEndDataImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getLinkEndData();
	}

	public InputPin getValue() {
		return (InputPin) eGet(UML2Package.eINSTANCE.getLinkEndData_Value(), true);
	}

	public void setValue(InputPin value) {
		eSet(UML2Package.eINSTANCE.getLinkEndData_Value(), value);
	}

	public Property getEnd() {
		return (Property) eGet(UML2Package.eINSTANCE.getLinkEndData_End(), true);
	}

	public void setEnd(Property value) {
		eSet(UML2Package.eINSTANCE.getLinkEndData_End(), value);
	}

	public EList getQualifiers() {
		return (EList) eGet(UML2Package.eINSTANCE.getLinkEndData_Qualifier(), true);
	}

	public QualifierValue createQualifier(EClass eClass) {
		QualifierValue created = (QualifierValue) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getQualifiers().add(created);
		return created;
	}

	public QualifierValue createQualifier() {
		return createQualifier(UML2Package.eINSTANCE.getQualifierValue());
	}
}

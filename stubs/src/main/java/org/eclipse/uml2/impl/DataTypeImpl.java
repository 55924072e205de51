/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.DataType;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'DataType' metaclass.
 */
public class DataTypeImpl extends ClassifierImpl implements DataType {

	protected DataTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getDataType();
	}

	public EList getOwnedAttributes() {
		return (EList) eGet(UML2Package.eINSTANCE.getDataType_OwnedAttribute(), true);
	}

	public Property createOwnedAttribute(EClass eClass) {
		Property created = (Property) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getOwnedAttributes().add(created);
		return created;
	}

	public Property createOwnedAttribute() {
		return createOwnedAttribute(UML2Package.eINSTANCE.getProperty());
	}

	public EList getOwnedOperations() {
		return (EList) eGet(UML2Package.eINSTANCE.getDataType_OwnedOperation(), true);
	}

	public Operation createOwnedOperation(EClass eClass) {
		Operation created = (Operation) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getOwnedOperations().add(created);
		return created;
	}

	public Operation createOwnedOperation() {
		return createOwnedOperation(UML2Package.eINSTANCE.getOperation());
	}
}

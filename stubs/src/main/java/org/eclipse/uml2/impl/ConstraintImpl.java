/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.Namespace;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.ValueSpecification;

/**
 * Implementation of the 'Constraint' metaclass.
 */
public class ConstraintImpl extends PackageableElementImpl implements Constraint {

	protected ConstraintImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getConstraint();
	}

	public EList getConstrainedElements() {
		return (EList) eGet(UML2Package.eINSTANCE.getConstraint_ConstrainedElement(), true);
	}

	public ValueSpecification getSpecification() {
		return (ValueSpecification) eGet(UML2Package.eINSTANCE.getConstraint_Specification(), true);
	}

	public void setSpecification(ValueSpecification value) {
		eSet(UML2Package.eINSTANCE.getConstraint_Specification(), value);
	}

	public ValueSpecification createSpecification(EClass eClass) {
		ValueSpecification created = (ValueSpecification) eClass.getEPackage().getEFactoryInstance().create(eClass);
		setSpecification(created);
		return created;
	}

	public Namespace getNamespace() {
		return (Namespace) eGet(UML2Package.eINSTANCE.getConstraint_Namespace(), true);
	}

	public void setNamespace(Namespace value) {
		eSet(UML2Package.eINSTANCE.getConstraint_Namespace(), value);
	}

	public Namespace getContext() {
		return getNamespace();
	}

}

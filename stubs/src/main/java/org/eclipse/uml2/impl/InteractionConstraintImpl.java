/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.InteractionConstraint;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.ValueSpecification;

/**
 * Implementation of the 'InteractionConstraint' metaclass.
 */
public class InteractionConstraintImpl extends ConstraintImpl implements InteractionConstraint {

	protected InteractionConstraintImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getInteractionConstraint();
	}

	public ValueSpecification getMinint() {
		return (ValueSpecification) eGet(UML2Package.eINSTANCE.getInteractionConstraint_Minint(), true);
	}

	public void setMinint(ValueSpecification value) {
		eSet(UML2Package.eINSTANCE.getInteractionConstraint_Minint(), value);
	}

	public ValueSpecification createMinint(EClass eClass) {
		ValueSpecification created = (ValueSpecification) eClass.getEPackage().getEFactoryInstance().create(eClass);
		setMinint(created);
		return created;
	}

	public ValueSpecification getMaxint() {
		return (ValueSpecification) eGet(UML2Package.eINSTANCE.getInteractionConstraint_Maxint(), true);
	}

	public void setMaxint(ValueSpecification value) {
		eSet(UML2Package.eINSTANCE.getInteractionConstraint_Maxint(), value);
	}

	public ValueSpecification createMaxint(EClass eClass) {
		ValueSpecification created = (ValueSpecification) eClass.getEPackage().getEFactoryInstance().create(eClass);
		setMaxint(created);
		return created;
	}
}

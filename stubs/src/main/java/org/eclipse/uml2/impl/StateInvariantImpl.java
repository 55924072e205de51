/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.StateInvariant;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'StateInvariant' metaclass.
 */
public class StateInvariantImpl extends InteractionFragmentImpl implements StateInvariant {

	protected StateInvariantImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getStateInvariant();
	}

	public Constraint getInvariant() {
		return (Constraint) eGet(UML2Package.eINSTANCE.getStateInvariant_Invariant(), true);
	}

	public void setInvariant(Constraint value) {
		eSet(UML2Package.eINSTANCE.getStateInvariant_Invariant(), value);
	}

	public Constraint createInvariant(EClass eClass) {
		Constraint created = (Constraint) eClass.getEPackage().getEFactoryInstance().create(eClass);
		setInvariant(created);
		return created;
	}

	public Constraint createInvariant() {
		return createInvariant(UML2Package.eINSTANCE.getConstraint());
	}
}

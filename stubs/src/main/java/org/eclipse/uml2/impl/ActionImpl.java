/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Action;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.OutputPin;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'Action' metaclass.
 */
public abstract class ActionImpl extends ExecutableNodeImpl implements Action {

	protected ActionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getAction();
	}

	public String getEffect() {
		return (String) eGet(UML2Package.eINSTANCE.getAction_Effect(), true);
	}

	public void setEffect(String value) {
		eSet(UML2Package.eINSTANCE.getAction_Effect(), value);
	}

	public EList getLocalPreconditions() {
		return (EList) eGet(UML2Package.eINSTANCE.getAction_LocalPrecondition(), true);
	}

	public Constraint createLocalPrecondition(EClass eClass) {
		Constraint created = (Constraint) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getLocalPreconditions().add(created);
		return created;
	}

	public Constraint createLocalPrecondition() {
		return createLocalPrecondition(UML2Package.eINSTANCE.getConstraint());
	}

	public EList getLocalPostconditions() {
		return (EList) eGet(UML2Package.eINSTANCE.getAction_LocalPostcondition(), true);
	}

	public Constraint createLocalPostcondition(EClass eClass) {
		Constraint created = (Constraint) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getLocalPostconditions().add(created);
		return created;
	}

	public Constraint createLocalPostcondition() {
		return createLocalPostcondition(UML2Package.eINSTANCE.getConstraint());
	}

	public EList getOutputs() {
		return UML2Operations.filter(getOwnedElements(), OutputPin.class);
	}

}

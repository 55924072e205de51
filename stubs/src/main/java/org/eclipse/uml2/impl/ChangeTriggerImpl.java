/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.ChangeTrigger;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.ValueSpecification;

/**
 * Implementation of the 'ChangeTrigger' metaclass.
 */
public class ChangeTriggerImpl extends TriggerImpl implements ChangeTrigger {

	protected ChangeTriggerImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getChangeTrigger();
	}

	public ValueSpecification getChangeExpression() {
		return (ValueSpecification) eGet(UML2Package.eINSTANCE.getChangeTrigger_ChangeExpression(), true);
	}

	public void setChangeExpression(ValueSpecification value) {
		eSet(UML2Package.eINSTANCE.getChangeTrigger_ChangeExpression(), value);
	}

	public ValueSpecification createChangeExpression(EClass eClass) {
		ValueSpecification created = (ValueSpecification) eClass.getEPackage().getEFactoryInstance().create(eClass);
		setChangeExpression(created);
		return created;
	}
}

/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.TimeTrigger;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.ValueSpecification;

/**
 * Implementation of the 'TimeTrigger' metaclass.
 */
public class TimeTriggerImpl extends TriggerImpl implements TimeTrigger {

	protected TimeTriggerImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getTimeTrigger();
	}

	public boolean isRelative() {
		return ((Boolean) eGet(UML2Package.eINSTANCE.getTimeTrigger_IsRelative(), true)).booleanValue();
	}

	public void setIsRelative(boolean value) {
		eSet(UML2Package.eINSTANCE.getTimeTrigger_IsRelative(), Boolean.valueOf(value));
	}

	public ValueSpecification getWhen() {
		return (ValueSpecification) eGet(UML2Package.eINSTANCE.getTimeTrigger_When(), true);
	}

	public void setWhen(ValueSpecification value) {
		eSet(UML2Package.eINSTANCE.getTimeTrigger_When(), value);
	}

	public ValueSpecification createWhen(EClass eClass) {
		ValueSpecification created = (ValueSpecification) eClass.getEPackage().getEFactoryInstance().create(eClass);
		setWhen(created);
		return created;
	}
}

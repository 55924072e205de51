/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Trigger;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'Trigger' metaclass.
 */
public abstract class TriggerImpl extends NamedElementImpl implements Trigger {

	protected TriggerImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getTrigger();
	}

	public EList getPorts() {
		return (EList) eGet(UML2Package.eINSTANCE.getTrigger_Port(), true);
	}
}

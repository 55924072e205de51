/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.EventOccurrence;
import org.eclipse.uml2.GeneralOrdering;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'GeneralOrdering' metaclass.
 */
public class GeneralOrderingImpl extends NamedElementImpl implements GeneralOrdering {

	protected GeneralOrderingImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getGeneralOrdering();
	}

	public EventOccurrence getBefore() {
		return (EventOccurrence) eGet(UML2Package.eINSTANCE.getGeneralOrdering_Before(), true);
	}

	public void setBefore(EventOccurrence value) {
		eSet(UML2Package.eINSTANCE.getGeneralOrdering_Before(), value);
	}

	public EventOccurrence getAfter() {
		return (EventOccurrence) eGet(UML2Package.eINSTANCE.getGeneralOrdering_After(), true);
	}

	public void setAfter(EventOccurrence value) {
		eSet(UML2Package.eINSTANCE.getGeneralOrdering_After(), value);
	}
}

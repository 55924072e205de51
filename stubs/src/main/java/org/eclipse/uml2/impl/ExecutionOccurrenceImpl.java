/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.EventOccurrence;
import org.eclipse.uml2.ExecutionOccurrence;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'ExecutionOccurrence' metaclass.
 */
public class ExecutionOccurrenceImpl extends InteractionFragmentImpl implements ExecutionOccurrence {

	protected ExecutionOccurrenceImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getExecutionOccurrence();
	}

	public EventOccurrence getStart() {
		return (EventOccurrence) eGet(UML2Package.eINSTANCE.getExecutionOccurrence_Start(), true);
	}

	public void setStart(EventOccurrence value) {
		eSet(UML2Package.eINSTANCE.getExecutionOccurrence_Start(), value);
	}

	public EventOccurrence getFinish() {
		return (EventOccurrence) eGet(UML2Package.eINSTANCE.getExecutionOccurrence_Finish(), true);
	}

	public void setFinish(EventOccurrence value) {
		eSet(UML2Package.eINSTANCE.getExecutionOccurrence_Finish(), value);
	}

	public EList getBehaviors() {
		return (EList) eGet(UML2Package.eINSTANCE.getExecutionOccurrence_Behavior(), true);
	}
}

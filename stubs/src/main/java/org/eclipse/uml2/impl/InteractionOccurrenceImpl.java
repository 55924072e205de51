/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Gate;
import org.eclipse.uml2.InputPin;
import org.eclipse.uml2.Interaction;
import org.eclipse.uml2.InteractionOccurrence;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'InteractionOccurrence' metaclass.
 */
public class InteractionOccurrenceImpl extends InteractionFragmentImpl implements InteractionOccurrence {

	protected InteractionOccurrenceImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getInteractionOccurrence();
	}

	public Interaction getRefersTo() {
		return (Interaction) eGet(UML2Package.eINSTANCE.getInteractionOccurrence_RefersTo(), true);
	}

	public void setRefersTo(Interaction value) {
		eSet(UML2Package.eINSTANCE.getInteractionOccurrence_RefersTo(), value);
	}

	public EList getActualGates() {
		return (EList) eGet(UML2Package.eINSTANCE.getInteractionOccurrence_ActualGate(), true);
	}

	public Gate createActualGate(EClass eClass) {
		Gate created = (Gate) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getActualGates().add(created);
		return created;
	}

	public Gate createActualGate() {
		return createActualGate(UML2Package.eINSTANCE.getGate());
	}

	public EList getArguments() {
		return (EList) eGet(UML2Package.eINSTANCE.getInteractionOccurrence_Argument(), true);
	}

	public InputPin createArgument(EClass eClass) {
		InputPin created = (InputPin) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getArguments().add(created);
		return created;
	}

	public InputPin createArgument() {
		return createArgument(UML2Package.eINSTANCE.getInputPin());
	}
}

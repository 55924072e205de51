/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Activity;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.Region;
import org.eclipse.uml2.Transition;
import org.eclipse.uml2.TransitionKind;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.Vertex;

/**
 * Implementation of the 'Transition' metaclass.
 */
public class TransitionImpl extends RedefinableElementImpl implements Transition {

	protected TransitionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getTransition();
	}

	public TransitionKind getKind() {
		return (TransitionKind) eGet(UML2Package.eINSTANCE.getTransition_Kind(), true);
	}

	public void setKind(TransitionKind value) {
		eSet(UML2Package.eINSTANCE.getTransition_Kind(), value);
	}

	public Region getContainer() {
		return (Region) eGet(UML2Package.eINSTANCE.getTransition_Container(), true);
	}

	public void setContainer(Region value) {
		eSet(UML2Package.eINSTANCE.getTransition_Container(), value);
	}

	public Vertex getSource() {
		return (Vertex) eGet(UML2Package.eINSTANCE.getTransition_Source(), true);
	}

	public void setSource(Vertex value) {
		eSet(UML2Package.eINSTANCE.getTransition_Source(), value);
	}

	public Vertex getTarget() {
		return (Vertex) eGet(UML2Package.eINSTANCE.getTransition_Target(), true);
	}

	public void setTarget(Vertex value) {
		eSet(UML2Package.eINSTANCE.getTransition_Target(), value);
	}

	public Transition getRedefinedTransition() {
		return (Transition) eGet(UML2Package.eINSTANCE.getTransition_RedefinedTransition(), true);
	}

	public void setRedefinedTransition(Transition value) {
		eSet(UML2Package.eINSTANCE.getTransition_RedefinedTransition(), value);
	}

	public EList getTriggers() {
		return (EList) eGet(UML2Package.eINSTANCE.getTransition_Trigger(), true);
	}

	public Constraint getGuard() {
		return (Constraint) eGet(UML2Package.eINSTANCE.getTransition_Guard(), true);
	}

	public void setGuard(Constraint value) {
		eSet(UML2Package.eINSTANCE.getTransition_Guard(), value);
	}

	public Constraint createGuard(EClass eClass) {
		Constraint created = (Constraint) eClass.getEPackage().getEFactoryInstance().create(eClass);
		setGuard(created);
		return created;
	}

	public Constraint createGuard() {
		return createGuard(UML2Package.eINSTANCE.getConstraint());
	}

	public Activity getEffect() {
		return (Activity) eGet(UML2Package.eINSTANCE.getTransition_Effect(), true);
	}

	public void setEffect(Activity value) {
		eSet(UML2Package.eINSTANCE.getTransition_Effect(), value);
	}

	public Activity createEffect(EClass eClass) {
		Activity created = (Activity) eClass.getEPackage().getEFactoryInstance().create(eClass);
		setEffect(created);
		return created;
	}

	public Activity createEffect() {
		return createEffect(UML2Package.eINSTANCE.getActivity());
	}
}

/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import java.util.Iterator;

import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.UniqueEList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.CallTrigger;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.ProtocolTransition;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'ProtocolTransition' metaclass.
 */
public class ProtocolTransitionImpl extends TransitionImpl implements ProtocolTransition {

	protected ProtocolTransitionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getProtocolTransition();
	}

	public Constraint getPostCondition() {
		return (Constraint) eGet(UML2Package.eINSTANCE.getProtocolTransition_PostCondition(), true);
	}

	public void setPostCondition(Constraint value) {
		eSet(UML2Package.eINSTANCE.getProtocolTransition_PostCondition(), value);
	}

	public Constraint createPostCondition(EClass eClass) {
		Constraint created = (Constraint) eClass.getEPackage().getEFactoryInstance().create(eClass);
		setPostCondition(created);
		return created;
	}

	public Constraint createPostCondition() {
		return createPostCondition(UML2Package.eINSTANCE.getConstraint());
	}

	public Constraint getPreCondition() {
		return (Constraint) eGet(UML2Package.eINSTANCE.getProtocolTransition_PreCondition(), true);
	}

	public void setPreCondition(Constraint value) {
		eSet(UML2Package.eINSTANCE.getProtocolTransition_PreCondition(), value);
	}

	public EList getReferreds() {
		EList result = new UniqueEList();
		for (Iterator i = getTriggers().iterator(); i.hasNext();) {
			Object t = i.next();
			if (t instanceof CallTrigger && ((CallTrigger) t).getOperation() != null) {
				result.add(((CallTrigger) t).getOperation());
			}
		}
		return ECollections.unmodifiableEList(result);
	}

}

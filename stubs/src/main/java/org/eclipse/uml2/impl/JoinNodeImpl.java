/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.JoinNode;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.ValueSpecification;

/**
 * Implementation of the 'JoinNode' metaclass.
 */
public class JoinNodeImpl extends ControlNodeImpl implements JoinNode {

	protected JoinNodeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getJoinNode();
	}

	public boolean isCombineDuplicate() {
		return ((Boolean) eGet(UML2Package.eINSTANCE.getJoinNode_IsCombineDuplicate(), true)).booleanValue();
	}

	public void setIsCombineDuplicate(boolean value) {
		eSet(UML2Package.eINSTANCE.getJoinNode_IsCombineDuplicate(), Boolean.valueOf(value));
	}

	public ValueSpecification getJoinSpec() {
		return (ValueSpecification) eGet(UML2Package.eINSTANCE.getJoinNode_JoinSpec(), true);
	}

	public void setJoinSpec(ValueSpecification value) {
		eSet(UML2Package.eINSTANCE.getJoinNode_JoinSpec(), value);
	}

	public ValueSpecification createJoinSpec(EClass eClass) {
		ValueSpecification created = (ValueSpecification) eClass.getEPackage().getEFactoryInstance().create(eClass);
		setJoinSpec(created);
		return created;
	}
}

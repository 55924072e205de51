/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Behavior;
import org.eclipse.uml2.ObjectNode;
import org.eclipse.uml2.ObjectNodeOrderingKind;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.ValueSpecification;

/**
 * Implementation of the 'ObjectNode' metaclass.
 */
public abstract class ObjectNodeImpl extends ActivityNodeImpl implements ObjectNode {

	protected ObjectNodeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getObjectNode();
	}

	public Type getType() {
		return (Type) eGet(UML2Package.eINSTANCE.getTypedElement_Type(), true);
	}

	public void setType(Type value) {
		eSet(UML2Package.eINSTANCE.getTypedElement_Type(), value);
	}

	public ObjectNodeOrderingKind getOrdering() {
		return (ObjectNodeOrderingKind) eGet(UML2Package.eINSTANCE.getObjectNode_Ordering(), true);
	}

	public void setOrdering(ObjectNodeOrderingKind value) {
		eSet(UML2Package.eINSTANCE.getObjectNode_Ordering(), value);
	}

	public ValueSpecification getUpperBound() {
		return (ValueSpecification) eGet(UML2Package.eINSTANCE.getObjectNode_UpperBound(), true);
	}

	public void setUpperBound(ValueSpecification value) {
		eSet(UML2Package.eINSTANCE.getObjectNode_UpperBound(), value);
	}

	public ValueSpecification createUpperBound(EClass eClass) {
		ValueSpecification created = (ValueSpecification) eClass.getEPackage().getEFactoryInstance().create(eClass);
		setUpperBound(created);
		return created;
	}

	public EList getInStates() {
		return (EList) eGet(UML2Package.eINSTANCE.getObjectNode_InState(), true);
	}

	public Behavior getSelection() {
		return (Behavior) eGet(UML2Package.eINSTANCE.getObjectNode_Selection(), true);
	}

	public void setSelection(Behavior value) {
		eSet(UML2Package.eINSTANCE.getObjectNode_Selection(), value);
	}
}

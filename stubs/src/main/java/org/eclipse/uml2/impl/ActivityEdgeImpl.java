/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Activity;
import org.eclipse.uml2.ActivityEdge;
import org.eclipse.uml2.ActivityNode;
import org.eclipse.uml2.InterruptibleActivityRegion;
import org.eclipse.uml2.StructuredActivityNode;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.ValueSpecification;

/**
 * Implementation of the 'ActivityEdge' metaclass.
 */
public abstract class ActivityEdgeImpl extends RedefinableElementImpl implements ActivityEdge {

	protected ActivityEdgeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getActivityEdge();
	}

	public Activity getActivity() {
		return (Activity) eGet(UML2Package.eINSTANCE.getActivityEdge_Activity(), true);
	}

	public void setActivity(Activity value) {
		eSet(UML2Package.eINSTANCE.getActivityEdge_Activity(), value);
	}

	public ActivityNode getSource() {
		return (ActivityNode) eGet(UML2Package.eINSTANCE.getActivityEdge_Source(), true);
	}

	public void setSource(ActivityNode value) {
		eSet(UML2Package.eINSTANCE.getActivityEdge_Source(), value);
	}

	public ActivityNode getTarget() {
		return (ActivityNode) eGet(UML2Package.eINSTANCE.getActivityEdge_Target(), true);
	}

	public void setTarget(ActivityNode value) {
		eSet(UML2Package.eINSTANCE.getActivityEdge_Target(), value);
	}

	public EList getRedefinedElements() {
		return (EList) eGet(UML2Package.eINSTANCE.getActivityEdge_RedefinedElement(), true);
	}

	public EList getInPartitions() {
		return (EList) eGet(UML2Package.eINSTANCE.getActivityEdge_InPartition(), true);
	}

	public ValueSpecification getGuard() {
		return (ValueSpecification) eGet(UML2Package.eINSTANCE.getActivityEdge_Guard(), true);
	}

	public void setGuard(ValueSpecification value) {
		eSet(UML2Package.eINSTANCE.getActivityEdge_Guard(), value);
	}

	public ValueSpecification createGuard(EClass eClass) {
		ValueSpecification created = (ValueSpecification) eClass.getEPackage().getEFactoryInstance().create(eClass);
		setGuard(created);
		return created;
	}

	public ValueSpecification getWeight() {
		return (ValueSpecification) eGet(UML2Package.eINSTANCE.getActivityEdge_Weight(), true);
	}

	public void setWeight(ValueSpecification value) {
		eSet(UML2Package.eINSTANCE.getActivityEdge_Weight(), value);
	}

	public ValueSpecification createWeight(EClass eClass) {
		ValueSpecification created = (ValueSpecification) eClass.getEPackage().getEFactoryInstance().create(eClass);
		setWeight(created);
		return created;
	}

	public InterruptibleActivityRegion getInterrupts() {
		return (InterruptibleActivityRegion) eGet(UML2Package.eINSTANCE.getActivityEdge_Interrupts(), true);
	}

	public void setInterrupts(InterruptibleActivityRegion value) {
		eSet(UML2Package.eINSTANCE.getActivityEdge_Interrupts(), value);
	}

	public StructuredActivityNode getInStructuredNode() {
		return (StructuredActivityNode) eGet(UML2Package.eINSTANCE.getActivityEdge_InStructuredNode(), true);
	}

	public void setInStructuredNode(StructuredActivityNode value) {
		eSet(UML2Package.eINSTANCE.getActivityEdge_InStructuredNode(), value);
	}
}

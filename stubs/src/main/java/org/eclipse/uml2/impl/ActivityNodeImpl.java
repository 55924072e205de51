/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.UniqueEList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Activity;
import org.eclipse.uml2.ActivityNode;
import org.eclipse.uml2.StructuredActivityNode;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'ActivityNode' metaclass.
 */
public abstract class ActivityNodeImpl extends RedefinableElementImpl implements ActivityNode {

	protected ActivityNodeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getActivityNode();
	}

	public EList getOutgoings() {
		return (EList) eGet(UML2Package.eINSTANCE.getActivityNode_Outgoing(), true);
	}

	public EList getIncomings() {
		return (EList) eGet(UML2Package.eINSTANCE.getActivityNode_Incoming(), true);
	}

	public EList getInPartitions() {
		return (EList) eGet(UML2Package.eINSTANCE.getActivityNode_InPartition(), true);
	}

	public StructuredActivityNode getInStructuredNode() {
		return (StructuredActivityNode) eGet(UML2Package.eINSTANCE.getActivityNode_InStructuredNode(), true);
	}

	public void setInStructuredNode(StructuredActivityNode value) {
		eSet(UML2Package.eINSTANCE.getActivityNode_InStructuredNode(), value);
	}

	public Activity getActivity() {
		return (Activity) eGet(UML2Package.eINSTANCE.getActivityNode_Activity(), true);
	}

	public void setActivity(Activity value) {
		eSet(UML2Package.eINSTANCE.getActivityNode_Activity(), value);
	}

	public EList getRedefinedElements() {
		return (EList) eGet(UML2Package.eINSTANCE.getActivityNode_RedefinedElement(), true);
	}

	public EList getInInterruptibleRegions() {
		return (EList) eGet(UML2Package.eINSTANCE.getActivityNode_InInterruptibleRegion(), true);
	}

	public EList getInGroups() {
		EList result = new UniqueEList(getInPartitions());
		result.addAll(getInInterruptibleRegions());
		if (getInStructuredNode() != null) {
			result.add(getInStructuredNode());
		}
		return ECollections.unmodifiableEList(result);
	}

}

/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Activity;
import org.eclipse.uml2.ActivityPartition;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'ActivityPartition' metaclass.
 */
public class ActivityPartitionImpl extends NamedElementImpl implements ActivityPartition {

	protected ActivityPartitionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getActivityPartition();
	}

	public Activity getActivityGroup_activity() {
		return (Activity) eGet(UML2Package.eINSTANCE.getActivityGroup_ActivityGroup_activity(), true);
	}

	public void setActivityGroup_activity(Activity value) {
		eSet(UML2Package.eINSTANCE.getActivityGroup_ActivityGroup_activity(), value);
	}

	public boolean isDimension() {
		return ((Boolean) eGet(UML2Package.eINSTANCE.getActivityPartition_IsDimension(), true)).booleanValue();
	}

	public void setIsDimension(boolean value) {
		eSet(UML2Package.eINSTANCE.getActivityPartition_IsDimension(), Boolean.valueOf(value));
	}

	public boolean isExternal() {
		return ((Boolean) eGet(UML2Package.eINSTANCE.getActivityPartition_IsExternal(), true)).booleanValue();
	}

	public void setIsExternal(boolean value) {
		eSet(UML2Package.eINSTANCE.getActivityPartition_IsExternal(), Boolean.valueOf(value));
	}

	public EList getContainedEdges() {
		return (EList) eGet(UML2Package.eINSTANCE.getActivityPartition_ContainedEdge(), true);
	}

	public EList getContainedNodes() {
		return (EList) eGet(UML2Package.eINSTANCE.getActivityPartition_ContainedNode(), true);
	}

	public EList getSubgroups() {
		return (EList) eGet(UML2Package.eINSTANCE.getActivityPartition_Subgroup(), true);
	}

	public ActivityPartition createSubgroup(EClass eClass) {
		ActivityPartition created = (ActivityPartition) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getSubgroups().add(created);
		return created;
	}

	public ActivityPartition createSubgroup() {
		return createSubgroup(UML2Package.eINSTANCE.getActivityPartition());
	}

	public ActivityPartition getSuperPartition() {
		return (ActivityPartition) eGet(UML2Package.eINSTANCE.getActivityPartition_SuperPartition(), true);
	}

	public void setSuperPartition(ActivityPartition value) {
		eSet(UML2Package.eINSTANCE.getActivityPartition_SuperPartition(), value);
	}

	public Element getRepresents() {
		return (Element) eGet(UML2Package.eINSTANCE.getActivityPartition_Represents(), true);
	}

	public void setRepresents(Element value) {
		eSet(UML2Package.eINSTANCE.getActivityPartition_Represents(), value);
	}

	public Activity getActivity() {
		for (EObject e = this; e != null; e = e.eContainer()) {
			if (e instanceof Activity) {
				return (Activity) e;
			}
		}
		return null;
	}

}

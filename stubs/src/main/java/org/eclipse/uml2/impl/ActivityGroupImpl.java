/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Activity;
import org.eclipse.uml2.ActivityGroup;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'ActivityGroup' metaclass.
 */
public abstract class ActivityGroupImpl extends ElementImpl implements ActivityGroup {

	protected ActivityGroupImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getActivityGroup();
	}

	public Activity getActivityGroup_activity() {
		return (Activity) eGet(UML2Package.eINSTANCE.getActivityGroup_ActivityGroup_activity(), true);
	}

	public void setActivityGroup_activity(Activity value) {
		eSet(UML2Package.eINSTANCE.getActivityGroup_ActivityGroup_activity(), value);
	}

	/**
	 * Both lists are always empty here, unlike UML2, which unions the nodes and edges of the
	 * subsetting features.
	 */
	public EList getContainedNodes() {
		return ECollections.EMPTY_ELIST;
	}

	public EList getContainedEdges() {
		return ECollections.EMPTY_ELIST;
	}

	public EList getSubgroups() {
		return UML2Operations.filter(getOwnedElements(), ActivityGroup.class);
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

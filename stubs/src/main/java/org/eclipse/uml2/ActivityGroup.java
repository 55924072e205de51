/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;

/**
 * The 'ActivityGroup' metaclass.
 */
public interface ActivityGroup extends Element {

	/**
	 * The 'activityGroup_activity' container reference.
	 */
	Activity getActivityGroup_activity();

	void setActivityGroup_activity(Activity value);

	EList getContainedNodes();

	EList getContainedEdges();

	EList getSubgroups();

	/** The activity that owns this group, directly or through its super groups. */
	Activity getActivity();
}

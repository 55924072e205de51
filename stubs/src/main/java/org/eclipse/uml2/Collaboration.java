/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;

/**
 * The 'Collaboration' metaclass.
 */
public interface Collaboration extends BehavioredClassifier, StructuredClassifier {

	/**
	 * The 'collaborationRole' reference list.
	 */
	EList getCollaborationRoles();

}

package com.ibm.xtools.emf.query.handlers;

import org.eclipse.emf.ecore.EObject;

/**
 * Decides, for an element that a query has tested, whether the elements it
 * contains are left out of the rest of the query.
 */
public abstract class PruneHandler {

	/** The handler that never leaves out the contents of an element. */
	public static final PruneHandler NEVER = new PruneHandler() {

		// Stateless, so this one instance serves every condition built without a handler.
		public boolean shouldPrune(EObject eObject) {
			return false;
		}
	};

	/**
	 * @param eObject an element the query has tested
	 * @return whether the contents of the element are left out of the query
	 */
	public abstract boolean shouldPrune(EObject eObject);
}

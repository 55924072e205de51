package com.ibm.xtools.emf.query.internal.statements;

import org.eclipse.emf.ecore.EObject;

import com.ibm.xtools.emf.query.conditions.eobjects.EObjectCondition;

/**
 * The condition that the elements a query selects satisfy.
 */
public class WHERE {

	private final EObjectCondition condition;

	/**
	 * @param condition the condition
	 */
	public WHERE(EObjectCondition condition) {
		this.condition = condition;
	}

	/**
	 * @param eObject an element of the query's source
	 * @return whether the element is selected
	 */
	boolean matches(EObject eObject) {
		return condition.isSatisfied(eObject);
	}

	/**
	 * @param eObject an element the condition has been tested on
	 * @return whether the elements it contains are left out of the query
	 */
	boolean shouldPrune(EObject eObject) {
		// Called for every element walked, whether or not it matched, so the prune handler must
		// not assume the condition was satisfied.
		return condition.getPruneHandler().shouldPrune(eObject);
	}
}

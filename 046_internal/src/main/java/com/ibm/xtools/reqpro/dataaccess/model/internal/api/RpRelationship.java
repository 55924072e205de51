package com.ibm.xtools.reqpro.dataaccess.model.internal.api;

import org.eclipse.emf.ecore.EObject;

/**
 * A trace relationship from one requirement to another. It is suspect when one of its ends changed
 * after the trace was made.
 */
public interface RpRelationship extends EObject {

	/** @return the requirement the trace starts at */
	RpRequirement getFromRequirement();

	/** @return the requirement the trace ends at */
	RpRequirement getToRequirement();

	/** @return whether the trace is suspect */
	boolean isSuspect();

	/** @param suspect whether the trace is suspect */
	void setSuspect(boolean suspect);
}

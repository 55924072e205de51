/*
 * Reads a trace's two ends and its suspect flag at positions 0 to 2 of RpModel's Relationship
 * class, which has no name feature.
 */
package com.ibm.xtools.reqpro.dataaccess.model.internal.impl;

import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRelationship;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;

/**
 * A trace relationship between two requirements.
 */
class RpRelationshipImpl extends RpElementImpl implements RpRelationship {

	RpRelationshipImpl() {
		super(RpModel.RELATIONSHIP);
	}

	public RpRequirement getFromRequirement() {
		return (RpRequirement) get(0);
	}

	public RpRequirement getToRequirement() {
		return (RpRequirement) get(1);
	}

	public boolean isSuspect() {
		return bool(2);
	}

	public void setSuspect(boolean suspect) {
		set(2, Boolean.valueOf(suspect));
	}

	/**
	 * The name is built from each requirement's toString, e.g. "PR1 Login -> PR2 Check".
	 */
	public String getName() {
		return getFromRequirement() + " -> " + getToRequirement(); //$NON-NLS-1$
	}

	/**
	 * There is no stored name to set.
	 */
	public void setName(String name) {
		throw new UnsupportedOperationException();
	}
}

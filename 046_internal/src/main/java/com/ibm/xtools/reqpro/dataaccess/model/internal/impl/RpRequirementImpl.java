/*
 * Gives typed access to a requirement's features by their position in RpModel's Requirement class,
 * from name at 0 to attrValues at 13; position 6, the transient checked flag, has no accessor
 * here.
 */
package com.ibm.xtools.reqpro.dataaccess.model.internal.impl;

import java.util.List;

import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpPackage;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpReqType;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;

/**
 * A requirement. The project holds it in its requirement map; its package and parent refer to it.
 */
class RpRequirementImpl extends RpElementImpl implements RpRequirement {

	RpRequirementImpl() {
		super(RpModel.REQUIREMENT);
	}

	public int getKey() {
		return integer(1);
	}

	public String getAssociatedElementURL() {
		return string(2);
	}

	public void setAssociatedElementURL(String url) {
		set(2, url);
	}

	public String getTag() {
		return string(3);
	}

	public String getText() {
		return string(4);
	}

	public void setText(String text) {
		set(4, text);
	}

	public boolean isDocBased() {
		return bool(5);
	}

	public RpReqType getReqType() {
		return (RpReqType) get(7);
	}

	/**
	 * These are the children; the list is the opposite of parent, so adding a child sets its
	 * parent.
	 */
	public List getRequirements() {
		return list(8);
	}

	public RpRequirement getParent() {
		return (RpRequirement) get(9);
	}

	public RpPackage getPackage() {
		return (RpPackage) get(10);
	}

	/**
	 * fromTraces is the opposite of Relationship.toRequirement and holds the traces ending here;
	 * toTraces holds the traces starting here.
	 */
	public List getFromTraces() {
		return list(11);
	}

	public List getToTraces() {
		return list(12);
	}

	public List getAttrValues() {
		return list(13);
	}

	/**
	 * A null tag prints as "null".
	 */
	public String toString() {
		return getTag() + " " + getName(); //$NON-NLS-1$
	}
}

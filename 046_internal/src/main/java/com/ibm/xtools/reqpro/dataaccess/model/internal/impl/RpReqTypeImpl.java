/*
 * Reads a requirement type's features by position and hands out tag numbers from its counter.
 */
package com.ibm.xtools.reqpro.dataaccess.model.internal.impl;

import java.util.List;

import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpReqType;

/**
 * A requirement type.
 */
class RpReqTypeImpl extends RpElementImpl implements RpReqType {

	RpReqTypeImpl() {
		super(RpModel.REQ_TYPE);
	}

	public String getReqPrefix() {
		return string(1);
	}

	/**
	 * A stored 0 returns 1 and stores 2; a stored 5 returns 5 and stores 6.
	 */
	public int nextTagNumber() {
		int number = Math.max(1, integer(2));
		set(2, new Integer(number + 1));
		return number;
	}

	public List getAttrValues() {
		return list(3);
	}
}
